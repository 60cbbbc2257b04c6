/*
 * ORMLite data access for the NavigationItem table keyed by Integer, whose only added query
 * returns every row.
 */
package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.elements.NavigationItem;

public class NavigationItemDAO extends BaseDaoImpl<NavigationItem, Integer> {
	public NavigationItemDAO(ConnectionSource connectionSource, Class<NavigationItem> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * @return List<NavigationItem>
	 * @throws SQLException
	 */
	public List<NavigationItem> getAllNavigationItems() throws SQLException {
		// The full table is read into memory at once, returning an empty list when nothing is
		// stored.
		return queryForAll();
	}

}
