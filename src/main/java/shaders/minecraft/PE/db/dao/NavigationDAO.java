/*
 * ORMLite data access for the Navigation table with an Integer id, offering a read of all its
 * rows.
 */
package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.screens.Navigation;

public class NavigationDAO extends BaseDaoImpl<Navigation, Integer> {
	public NavigationDAO(ConnectionSource connectionSource, Class<Navigation> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * @return List<Navigation>
	 * @throws SQLException
	 */
	public List<Navigation> getAllNavigations() throws SQLException {
		// Reads every row in one query; no rows give an empty list.
		return queryForAll();
	}

}
