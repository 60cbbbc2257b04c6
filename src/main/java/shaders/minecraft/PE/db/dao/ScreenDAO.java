package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.screens.Screen;

public class ScreenDAO extends BaseDaoImpl<Screen, Integer> {
	public ScreenDAO(ConnectionSource connectionSource, Class<Screen> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns all Screens
	 * @return List<Screen>
	 * @throws SQLException
	 */
	public List<Screen> getAllScreens() throws SQLException {
		return queryForAll();
	}

    /**
     * Returns a Screen from the db by idScreen
     * @param id
     * @return Screen
     * @throws SQLException
     */
    public Screen getScreen(String id) throws SQLException {
        QueryBuilder<Screen, Integer> screenQuery = queryBuilder();
        // idScreen is matched as a string with LIKE, so % or _ in id widen the match. Only the
        // first row is returned, or null when none match.
        screenQuery.where().like("idScreen", id);

        PreparedQuery<Screen> pQuery = screenQuery.prepare();
        return queryForFirst(pQuery);
    }
}
