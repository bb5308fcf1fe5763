/*
 * A generic tree node carrying an id, a label and a payload of type T. The children list is
 * created with the node and has no setter, so children are added through the live list that
 * getChildren returns.
 */
package com.syrotro.smartfast.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点：节点id、显示名称、节点对应的数据对象及子节点列表
 */
public class TreeNode<T> {
	private String id;
	private String text;
	private T attributes;
	private List<TreeNode<T>> children = new ArrayList<TreeNode<T>>();

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public T getAttributes() {
		return attributes;
	}
	public void setAttributes(T attributes) {
		this.attributes = attributes;
	}
	public List<TreeNode<T>> getChildren() {
		return children;
	}
}
