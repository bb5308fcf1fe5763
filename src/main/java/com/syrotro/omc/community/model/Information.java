package com.syrotro.omc.community.model;

/**
 * 信息表维护主Model类.
 *
 */
public class Information {

    /**
     * 标识ID.
     */
    private Integer ID;
    /**
     * 编号.
     */
    private Integer GUIDCODE;
    /**
     * 父级ID.
     */
    private Integer FID;
    /**
     * 值类型.
     */
    private Integer WHTYPE;
    /**
     * 结果条数.
     */
    private Integer NGD;
    /**
     * 分发单位.
     */
    private Integer GDZBDW;
    /**
     * 协同单位.
     */
    private Integer GDCSDW;
    /**
     * 执行单位.
     */
    private Integer GDZXDW;
    /**
     * 编号年份.
     */
    private Integer WH_NUM;
    /**
     * 编号序号.
     */
    private Integer WH_CNO;
    /**
     * 编号相关.
     */
    private Integer WH2;
    /**
     * 公共文档左侧编号.
     */
    private Integer WH1_NUM;
    /**
     * 公共文档左侧编号序号.
     */
    private Integer WH1_CNO;
    /**
     * 风格关键字索引.
     */
    private Integer GUID;
    /**
     * 流转方向.
     */
    private Integer SWLX;
    /**
     * 所属流程id.
     */
    private Integer FT_FROMINFOID;
    /**
     * 所属节点id.
     */
    private Integer FT_FROMNODE;
    /**
     * 所属流程发起人.
     */
    private Integer FT_FROMUSERNAME;
    /**
     * 下一环节是否短信提醒.
     */
    private Integer FT_SMSREPLY;
    /**
     * 下一环节接受人手机号.
     */
    private Integer FT_SMSPHONE;
    /**
     * 所属流程群组ID，INFORMATION的iid，发送短信/邮件用.
     */
    private Integer FT_GIID;
    /**
     * 办理时间.
     */
    private Integer GDDATE;
    /**
     * 文件起草人.
     */
    private Integer GDCREATOR;
    /**
     * 发文机关.
     */
    private Integer GDFWJG;
    /**
     * 发文状态.
     */
    private Integer GDSTATUS;
    /**
     * 备用字段.
     */
    private Integer BT_UID;
    /**
     * 第三方文件传入标识.
     */
    private Integer DSTOBJCLASS;
    /**
     * 所有者, 指向所有者ID.
     */
    private Integer DLUSER_ID;
    /**
     * 被代理用户ID.
     */
    private Integer BDLUSER_ID;
    /**
     * 所有者部门, 指向所有者部门的ID.
     */
    private Integer ZJDEPT_ID;
    /**
     * 所有者住交部门名称表达式.
     */
    private Integer ZJGNAME;
    /**
     * 最后操作时间.
     */
    private Integer EDIT_TIME;
    /**
     * INFORMATION的IID 公文编号, 存放PF_GWWHDOC表中iid指向的值（文档修订用）.
     */
    private Integer SOURCE_ID;
    /**
     * INFORMATION的IID 公文编号, 存放PF_GWWHDOC表中iid指向的值（文档修订用）.
     */
    private Integer SOURCEID;

    /**
     * 办毕状态, 缺省是0,1I是已办毕,2 等待重做.
     */
    private Integer OLDSTATUS;
    /**
     * 信息来源OA
     */
    private Integer MAINUNION;

    /**
     * 是否转到生效目录
     */
    private Integer YJZX_CB;

    /**
     * 操作人ID.
     */
    private Integer EDIT_USER_ID;

    /**
     * 状态标志.
     */
    private Integer KGJGDID;

    /**
     * 是否转PDF.
     */
    private Integer CONVERT;
    /**
     * 是否是最新版本，0为不是最新版本，1为最新版本.
     */
    private Integer ISXFYJ;
    /**
     * 文档修订信息抽取标志.
     */
    private Integer ISFORMOLD;
    /**
     * 文档版本隐藏标志.
     */
    private Integer OLDFILE;
    /**
     * 归档单位编号.
     */
    private Integer GDJYXML;

    /**
     * 部门排序.
     */
    private Integer ORDINAL;

    /**
     * 流程中的办理人.
     */
    private Integer DCBJ;
    /**
     * 流程进入待办列表时间.
     */
    private Integer DCBJSJ;
    /**
     * 第三方正文不在pdfpath打印的标识符，0表示使用自带的正文，1表示不实用自带的正文，使用文件菜单的正文.
     */
    private Integer DCZF;

    /**
     * 网页的打印和导出.
     */
    private Integer ISPRI;
    /**
     * 文件访问控制 -20 政务公开，-10 生效目录,0, 1 待办 2,公共,3公共文件，3个人文档-3，归档文件库-2，个人文件柜-1 ,
     */
    private Integer BGQX;

    /**
     * 是否是归档文件库文件.
     */
    private Integer ISFULLSEARCH;
    /**
     * 是否导入正文入档.
     */
    private Integer ISREMOTE;
    /**
     * 是否转P8.
     */
    private Integer ISEXPORT;
    /**
     * 是否重复文件.
     */
    private Integer ISREPEAT;

    /**
     * 是否转zng.
     */
    private Integer ISZNG;

    /**
     * 是否汇总.
     */
    private Integer ISHZ;
    /**
     * 是否紧急.
     */
    private Integer ISJJ;
    /**
     * 是否需要转她变成父类实体.
     */
    private Integer ISYW;

    /**
     * 箱出,主库日志记录.
     */
    private Integer ISUPDATED;

    /**
     * 打印控制，1可打印，0不可打印.
     */
    private Integer PRINTABLE;

    /**
     * 副表引用主表iid.
     */
    private Integer PINFO_ID;

    /**
     * 主题.
     */
    private Integer SUBJECT;

    /**
     * 主题对象.
     */
    private Integer SUBOBJ;
}
