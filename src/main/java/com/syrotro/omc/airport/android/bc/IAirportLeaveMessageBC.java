package com.syrotro.omc.airport.android.bc;

import android.os.Handler;

import com.syrotro.omc.airport.android.model.AirportLeaveMessage;
import com.syrotro.omc.airport.android.model.AirportLeaveMessageSubmition;

import java.util.List;

/**
 * Visitor messages: a list by phone number, a single message by id, and save. saveWords returns
 * nothing, so callers get no result from the save.
 */
public interface IAirportLeaveMessageBC {
	//此描述为 留言查询
	/**
	 * 留言列表查询
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	List<AirportLeaveMessage> getWordsList(String phoneNum, Handler handler, int handlerWhat);

	/**
	 * 根据id查留言详情
	 * @param id
	 * @param handler
	 * @param handlerWhat
	 * @return
	 */
	AirportLeaveMessage getWordsById(int id, Handler handler,
			int handlerWhat);
	/**
	 * 保存留言
	 * @param airFeedbackCommit
	 * @param handler
	 * @param handlerWhat
	 */
	void saveWords(AirportLeaveMessageSubmition airFeedbackCommit,
			Handler handler, int handlerWhat);

}
