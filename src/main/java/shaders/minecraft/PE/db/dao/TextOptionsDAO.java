/*
 * ORMLite data access for the TextOptions table keyed by Integer, reading all rows or one row by
 * its id column.
 */
package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.options.TextOptions;

public class TextOptionsDAO extends BaseDaoImpl<TextOptions, Integer> {
	public TextOptionsDAO(ConnectionSource connectionSource, Class<TextOptions> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * @return List<TextOptions>
	 * @throws SQLException
	 */
	public List<TextOptions> getAllTextOptions() throws SQLException {
		return queryForAll();
	}

    /**
     * Returns the TextOptions from the db by id
     * @param id
     * @return TextOptions
     * @throws SQLException
     */
    public TextOptions getTextOptions(int id) throws SQLException {
        QueryBuilder<TextOptions, Integer> textOptionsQuery = queryBuilder();
        // Filters the id column with LIKE rather than a primary-key lookup; with a plain number
        // such as 5 this still matches only id 5.
        textOptionsQuery.where().like("id", id);

        PreparedQuery<TextOptions> pQuery = textOptionsQuery.prepare();
        // Gives null when no row has this id.
        return queryForFirst(pQuery);
    }

}
