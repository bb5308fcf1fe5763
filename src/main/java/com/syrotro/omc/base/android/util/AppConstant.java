package com.syrotro.omc.base.android.util;

/**
 * 应用全局常量和状态
 */
public final class AppConstant {

	private AppConstant() {

	}

	/** 主界面(AndroidAppActivity)是否正在显示 */
	public static boolean mainActivityIsShow = false;

	/** 留言(我的声音)当前选中的栏目名称 */
	public static String feedbackSelectedName;

	/**
	 * 广播 com.syrotro.omc.androidapp.user.receiver 的 "action" 值；
	 * 0 表示广播没有带 action
	 */
	public enum Action {
		/** 登录 */
		login(1),
		/** 注册 */
		regeist(2),
		/** 退出程序 */
		logout(3),
		/** 注销用户 */
		userLogout(4),
		/** 用户基本信息更新, object为User的JSON */
		userInfo(5),
		/** 用户其他信息更新, object为UserOtherInfo的JSON */
		refreshUserOtherInfo(6),
		/** 清空未读数, object为OperateTypeEnum的code */
		clearCount(7),
		/** 主界面恢复标题 */
		backTitle(8),
		/** 关闭所有打开的窗口 */
		closeAllActivit(9),
		/** 刷新身边的事 */
		isInformationRefresh(10);

		private final int code;

		Action(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}
	}
}
