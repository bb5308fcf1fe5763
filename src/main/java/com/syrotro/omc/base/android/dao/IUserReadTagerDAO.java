/*
 * Declares the check of whether a user has a read record for an id and type.
 */
package com.syrotro.omc.base.android.dao;

public interface IUserReadTagerDAO {
	boolean isRead(final Integer id,Integer type,Integer userId);
}
