package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.elements.TabItem;

public class TabItemDAO extends BaseDaoImpl<TabItem, Integer> {
	public TabItemDAO(ConnectionSource connectionSource, Class<TabItem> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * @return List<TabItem>
	 * @throws SQLException
	 */
	public List<TabItem> getAllTabItems() throws SQLException {
		return queryForAll();
	}

    /**
     * Returns a Tab from the db by idTabItem
     * @param id
     * @return TabItem
     * @throws SQLException
     */
    public TabItem getTab(String id) throws SQLException {
        QueryBuilder<TabItem, Integer> tabQuery = queryBuilder();
        // idTabItem is matched as a string with LIKE, so % or _ in id widen the match. Returns the
        // first row, or null when none match.
        tabQuery.where().like("idTabItem", id);

        PreparedQuery<TabItem> pQuery = tabQuery.prepare();
        return queryForFirst(pQuery);
    }


    /**
     * Returns all tabs belonging to the given Screen ID
     * @param id Screen ID
     * @return List<TabItem>
     * @throws SQLException
     */
    public List<TabItem> getTabsFromScreen(int id) throws SQLException {
        QueryBuilder<TabItem, Integer> tabQuery = queryBuilder();
        // Filters on the screen column with an int id, which behaves as equality. Returns an empty
        // list when the screen has no tabs.
        tabQuery.where().like("screen", id);

        PreparedQuery<TabItem> pQuery = tabQuery.prepare();
        return query(pQuery);
    }

    /**
     * Returns all tab items belonging to the given TabItem ID
     * @param id TabItem ID
     * @return List<TabItem>
     * @throws SQLException
     */
    public List<TabItem> getItemsFromTab(int id) throws SQLException {

        QueryBuilder<TabItem, Integer> tabItemQuery = queryBuilder();

        // The tab_item column links nested tab items to a parent tab. It is a separate link from
        // the screen column used by getTabsFromScreen.
        tabItemQuery.where().like("tab_item", id);
        PreparedQuery<TabItem> pQuery = tabItemQuery.prepare();

        return query(pQuery);
    }

}
