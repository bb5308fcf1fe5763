/*
 * Serializable bean that pairs one common question with its answer. Both strings stay null until
 * they are set.
 */
package com.syrotro.omc.affair.model;

import java.io.Serializable;

/**
 * 办事指南常见问题：问题及其解答
 */
public class Question implements Serializable {
	/**
	 * A fixed serial version keeps serialized copies readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/** 问题 */
	private String question;
	/** 解答 */
	private String answer;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
