/*
 * ORMLite data access for the GlobalOptions table with an Integer id, exposing only a read of
 * every row.
 */
package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.options.GlobalOptions;

public class GlobalOptionsDAO extends BaseDaoImpl<GlobalOptions, Integer> {
	public GlobalOptionsDAO(ConnectionSource connectionSource, Class<GlobalOptions> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * @return List<GlobalOptions>
	 * @throws SQLException
	 */
	public List<GlobalOptions> getAllGlobalOptions() throws SQLException {
		// Loads the whole table at once; an empty table gives an empty list.
		return queryForAll();
	}

}
