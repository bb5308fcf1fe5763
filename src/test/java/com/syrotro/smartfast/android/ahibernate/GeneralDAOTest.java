/*
 * Checks DefaultGeneralDAO with CacheModel. Saving an entity with an id writes it, saving it again
 * updates that row, getBO reads it back by the id given as a string, and deleteBO removes it. An
 * entity without an id gets a new row on every save.
 */
package com.syrotro.smartfast.android.ahibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syrotro.smartfast.android.BaseApplication;
import com.syrotro.smartfast.android.newcache.CacheModel;
import com.syrotro.smartfast.android.newcache.DefaultGeneralDAO;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class GeneralDAOTest {

	@Test
	public void savesUpdatesAndDeletesAnEntity() {
		IGeneralDAO dao = DefaultGeneralDAO.getInstance();
		CacheModel model = new CacheModel();
		model.setId(4101);
		model.setKey("k");
		model.setValue("v1");
		model.setExpirationDateTime(new Date(123456000L));
		dao.saveOrUpdateBO(CacheModel.class, model);
		model.setValue("v2");
		// The second save with id 4101 updates rather than inserts, so the read gives v2.
		dao.saveOrUpdateBO(CacheModel.class, model);

		CacheModel read = dao.getBO(CacheModel.class, "4101");
		assertEquals("v2", read.getValue());
		// The Date survives as its exact milliseconds.
		assertEquals(123456000L, read.getExpirationDateTime().getTime());

		dao.deleteBO(CacheModel.class, "4101");
		assertNull(dao.getBO(CacheModel.class, "4101"));
	}

	@Test
	public void insertsAnEntityWithoutKeyUnderANewId() {
		IGeneralDAO dao = DefaultGeneralDAO.getInstance();
		CacheModel model = new CacheModel();
		model.setKey("keyless");
		// The count is compared against the count before, so rows already in the table don't
		// affect the result.
		int before = dao.getBOList(CacheModel.class).size();
		dao.saveOrUpdateBO(CacheModel.class, model);
		// Saving the same keyless object twice adds two rows, so the first insert writes no id
		// back into model.
		dao.saveOrUpdateBO(CacheModel.class, model);
		assertEquals(before + 2, dao.getBOList(CacheModel.class).size());
	}
}
