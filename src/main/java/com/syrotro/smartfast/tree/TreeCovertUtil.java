package com.syrotro.smartfast.tree;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds node trees or flat ancestor/descendant lists from beans whose id, parent id and name
 * fields carry the tree annotations.
 */
public final class TreeCovertUtil<T> {

	private Field idField = null;
	private Field pidField = null;
	private Field nameField = null;
	private List<T> treeList = null;

	/**
	 * 初始化TreeCovertUtil
	 * @param t
	 */
	public TreeCovertUtil(Class<T> t) {
		// Only fields declared on the class itself are scanned, not inherited ones; a field with
		// several annotations counts once, id first.
		Field[] fields = t.getDeclaredFields();
		for (Field field : fields) {
			if (field.isAnnotationPresent(TreeIdColumn.class)) {
				idField = field;
				idField.setAccessible(true);
			} else if (field.isAnnotationPresent(TreePIdColumn.class)) {
				pidField = field;
				pidField.setAccessible(true);
			} else if(field.isAnnotationPresent(TreeNameColumn.class)){
				nameField = field;
				nameField.setAccessible(true);
			}
			if (idField != null && pidField != null && nameField!=null) {
				break;
			}
		}
		// All three annotations are required, otherwise construction fails.
		if (idField == null || pidField == null || nameField==null) {
			throw new RuntimeException(t.toString() + "没有定义树节点相关的注解");
		}
	}

	/**
	 * 构造树 idField : 树节点的主健属性 pidField : 树节点pid属性 nameField : 树节点的名称属性
	 * children : 树节点List集合 attributes : 树节点数据
	 * 
	 * @param boList
	 * @return
	 */
	public List<TreeNode<T>> creatTree(List<T> boList) {

		// 创建树
		List<TreeNode<T>> treeList = new ArrayList<TreeNode<T>>();
		TreeNode<T> treeNode = null;

		// 遍历出pid=-1的元素做为根节点
		for (T bo : boList) {

			try {
				// Roots are elements whose parent id reads "-1"; a null parent id is skipped here.
				if (this.pidField.get(bo) != null && this.pidField.get(bo).toString().equals("-1")) {
					treeNode = new TreeNode<T>();
					treeNode.setId(idField.get(bo).toString());
					treeNode.setText(nameField.get(bo).toString());
					treeNode.setAttributes(bo);
					treeList.add(creatTreeInTreeNode(boList, treeNode));
				}

			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		return treeList;
	}

	/**
	 * 构造树(内) idField : 树节点的主健属性 pidField : 树节点pid属性 nameField : 树节点的名称属性 children : 树节点List集合
	 * attributes : 树节点数据
	 * 
	 * @param boList
	 * @param treeNode
	 * @return
	 */
	public TreeNode<T> creatTreeInTreeNode(List<T> boList, TreeNode<T> treeNode) {

		// 遍历所有元素,查找当前节点的子节点
		for (T bo : boList) {
			try {
				// Every call rescans the whole list, so n elements cost about n² lookups; ids must
				// not form a cycle, since recursion has no visited check.
				if (this.pidField.get(bo) != null
						&& treeNode.getId().equals(pidField.get(bo).toString())) {
					TreeNode<T> cNode = new TreeNode<T>();
					cNode.setId(idField.get(bo).toString());
					cNode.setText(nameField.get(bo).toString());
					cNode.setAttributes(bo);
					treeNode.getChildren().add(cNode);
					creatTreeInTreeNode(boList, cNode);
				}

			} catch (Exception e) {
				throw new RuntimeException(e);
			}

		}

		return treeNode;
	}

	/**
	 * 跟据bo向上连级,适用目录标识或者单位标识
	 * 
	 * @param boList
	 * @param treeNodeBo
	 * @return
	 */
	public List<T> createTreeListUp(List<T> boList, T treeNodeBo) {
		// treeList gathers one call's results through its recursion; the outermost call hands it
		// out and lets it go, so the next up or down call starts a new list.
		boolean outermost = treeList == null;
		if (treeList == null) {
			treeList = new ArrayList<T>();
		}
		for (T bo : boList) {
			try {
				String pid = null;
				if (pidField.get(treeNodeBo) != null) {
					pid = pidField.get(treeNodeBo).toString();
				}

				String id = null;
				if (idField.get(bo) != null) {
					id = idField.get(bo).toString();
				}
				// Adds the parent, then recurses from it, so results run nearest parent first up
				// to the root; the start element is never added.
				if (pid != null && pid.equals(id)) {
					treeList.add(bo);
					createTreeListUp(boList, bo);
				}

			} catch (Exception e) {
				throw new RuntimeException(e);
			}

		}

		List<T> result = treeList;
		if (outermost) {
			treeList = null;
		}
		return result;
	}

	/**
	 * 
	 * 跟据bo向下连级,适用目录标识或者单位标识
	 * 
	 * @param boList
	 * @param treeNodeBo
	 * @return
	 */
	public List<T> createTreeListDown(List<T> boList, T treeNodeBo) {
		boolean outermost = treeList == null;
		if (treeList == null) {
			treeList = new ArrayList<T>();
		}
		for (T bo : boList) {
			try {
				String pid = null;
				if (pidField.get(bo) != null) {
					pid = pidField.get(bo).toString();
				}

				String id = null;
				if (idField.get(treeNodeBo) != null) {
					id = idField.get(treeNodeBo).toString();
				}
				// Adds each child and then its subtree, depth first; the start element itself is
				// not added.
				if (pid != null && pid.equals(id)) {
					treeList.add(bo);
					createTreeListDown(boList, bo);

				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}

		}

		List<T> result = treeList;
		if (outermost) {
			treeList = null;
		}
		return result;
	}
}
