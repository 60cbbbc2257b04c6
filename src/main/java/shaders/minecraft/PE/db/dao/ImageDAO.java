package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.items.Image;

public class ImageDAO extends BaseDaoImpl<Image, Integer> {
	public ImageDAO(ConnectionSource connectionSource, Class<Image> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}


	/**
	 * Retrieve all images
	 * @return All images
	 * @throws SQLException
	 */
	public List<Image> getAllImages() throws SQLException {
		return queryForAll();
	}

    /**
     * Returns all Images belonging to the given TabItem id
     * @param id
     * @return List<Image>
     * @throws SQLException
     */
	public List<Image> getImagesFromTab(int id) throws SQLException {
        QueryBuilder<Image, Integer> imageQuery = queryBuilder();
        // The int id is bound as the LIKE value on the TabItem column. It cannot contain
        // wildcards, so this acts as an equality match.
        imageQuery.where().like("TabItem", id);

        PreparedQuery<Image> pQuery = imageQuery.prepare();
        return query(pQuery);
	}

    /**
     * Returns all Images belonging to the given Screen id
     * @param id
     * @return List<Image>
     * @throws SQLException
     */
    public List<Image> getImagesFromScreen(int id) throws SQLException {
        QueryBuilder<Image, Integer> imageQuery = queryBuilder();
        // Works like getImagesFromTab, but filters on the Screen column. Returns an empty list
        // when no image belongs to that screen.
        imageQuery.where().like("Screen", id);

        PreparedQuery<Image> pQuery = imageQuery.prepare();
        return query(pQuery);
    }

}
