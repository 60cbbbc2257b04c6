package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import shaders.minecraft.PE.db.tables.items.Text;

public class TextDAO extends BaseDaoImpl<Text, Integer> {
	public TextDAO(ConnectionSource connectionSource, Class<Text> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

    /**
     * Returns the default text from the db by id
     * @param id
     * @return Text
     * @throws SQLException
     */
    public Text getDefaultText(String id) throws SQLException {
        QueryBuilder<Text, Integer> textQuery = queryBuilder();
        // Both conditions must hold. The boolean true is bound as the LIKE value for the default
        // column. Returns the first match, or null when the id has no default text.
        textQuery.where().like("textID", id).and().like("default", true);

        PreparedQuery<Text> pQuery = textQuery.prepare();
        return queryForFirst(pQuery);
    }

    /**
     * Returns the text from the db by id that matches the given language
     * @param id Text ID
     * @return Text
     * @throws SQLException
     */
    public Text getTextByLanguage(String id, String currentLang) throws SQLException {
        QueryBuilder<Text, Integer> textQuery = queryBuilder();
        // Both textID and language are matched with LIKE. Returns null when no text exists for
        // that id in currentLang.
        textQuery.where().like("textID", id).and().like("language", currentLang);

        PreparedQuery<Text> pQuery = textQuery.prepare();
        return queryForFirst(pQuery);
    }
}
