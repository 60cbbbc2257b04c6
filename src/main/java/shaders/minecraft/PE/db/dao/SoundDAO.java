/*
 * ORMLite data access for the Sound table keyed by Integer, reading either all rows or one sound
 * by its idSound text column.
 */
package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.items.Sound;

public class SoundDAO extends BaseDaoImpl<Sound, Integer> {
	public SoundDAO(ConnectionSource connectionSource, Class<Sound> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * @return List<Sound>
	 * @throws SQLException
	 */
	public List<Sound> getAllSounds() throws SQLException {
		return queryForAll();
	}

    /**
     * Returns a Sound from the db by idSound
     * @param id
     * @return Sound
     * @throws SQLException
     */
    public Sound getSound(String id) throws SQLException {
        QueryBuilder<Sound, Integer> soundQuery = queryBuilder();
        // LIKE without wildcards matches the whole idSound value, though % or _ in id would widen
        // the match.
        soundQuery.where().like("idSound", id);

        PreparedQuery<Sound> pQuery = soundQuery.prepare();
        // Returns null if no sound matches, and the first one found if several share the id.
        return queryForFirst(pQuery);
    }

}
