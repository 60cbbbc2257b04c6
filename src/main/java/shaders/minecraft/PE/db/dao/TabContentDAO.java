/*
 * ORMLite data access for TabItemContent rows keyed by Integer, reading either every row or the
 * rows linked to one tab through the tab column.
 */
package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.elements.TabItemContent;

public class TabContentDAO extends BaseDaoImpl<TabItemContent, Integer> {
	public TabContentDAO(ConnectionSource connectionSource, Class<TabItemContent> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * @return List<TabItemContent>
	 * @throws SQLException
	 */
	public List<TabItemContent> getAllTabContents() throws SQLException {
		return queryForAll();
	}

    /**
     * Returns all TabItemContents belonging to the given TabItem id
     * @param id
     * @return List<TabItemContent>
     * @throws SQLException
     */
    public List<TabItemContent> getTabItemContents(int id) throws SQLException {
        QueryBuilder<TabItemContent, Integer> tabContentQuery = queryBuilder();
        // The int id is compared with LIKE against the tab column, so only rows whose stored tab
        // value equals that number match.
        tabContentQuery.where().like("tab", id);

        PreparedQuery<TabItemContent> pQuery = tabContentQuery.prepare();
        // Returns every match, or an empty list when the tab has no content.
        return query(pQuery);
    }

}
