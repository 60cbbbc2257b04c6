package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.elements.PageContent;

public class PageContentDAO extends BaseDaoImpl<PageContent, Integer> {
	public PageContentDAO(ConnectionSource connectionSource, Class<PageContent> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns all page content
	 * @return List<PageContent>
	 * @throws SQLException
	 */
	public List<PageContent> getAllPageContents() throws SQLException {
		return queryForAll();
	}

    /**
     * Returns all page content belonging to the given Screen id
     * @param id
     * @return List<PageContent>
     * @throws SQLException
     */
    public List<PageContent> getPageContents(int id) throws SQLException {
        QueryBuilder<PageContent, Integer> pageContentQuery = queryBuilder();
        // Filters on the lowercase screen column (ImageDAO uses Screen). An int id holds no
        // wildcards, so LIKE acts as equality. Returns an empty list when nothing matches.
        pageContentQuery.where().like("screen", id);

        PreparedQuery<PageContent> pQuery = pageContentQuery.prepare();
        return query(pQuery);
    }

}
