/*
 * ORMLite data access for the Video table keyed by Integer, reading all videos or one video by its
 * idVideo text column.
 */
package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.items.Video;

public class VideoDAO extends BaseDaoImpl<Video, Integer> {
	public VideoDAO(ConnectionSource connectionSource, Class<Video> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * @return List<Video>
	 * @throws SQLException
	 */
	public List<Video> getAllVideos() throws SQLException {
		return queryForAll();
	}

    /**
     * Returns a Video from the db by idVideo
     * @param id
     * @return Video
     * @throws SQLException
     */
    public Video getVideo(String id) throws SQLException {
        QueryBuilder<Video, Integer> videoQuery = queryBuilder();
        // LIKE without wildcards compares the full idVideo value; any % or _ inside id would be
        // taken as a pattern.
        videoQuery.where().like("idVideo", id);

        PreparedQuery<Video> pQuery = videoQuery.prepare();
        // Null comes back when nothing matches; otherwise only the first matching row is returned.
        return queryForFirst(pQuery);
    }

}
