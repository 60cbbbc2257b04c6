/*
 * ORMLite data access for the ButtonStyle table keyed by Integer, with a lookup of a single style
 * by its styleID column.
 */
package shaders.minecraft.PE.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import shaders.minecraft.PE.db.tables.options.ButtonStyle;

public class ButtonStyleDAO extends BaseDaoImpl<ButtonStyle, Integer> {

    public ButtonStyleDAO(ConnectionSource connectionSource, Class<ButtonStyle> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns the ButtonStyle from the db by styleID
     * @param id
     * @return ButtonStyle
     * @throws SQLException
     */
    public ButtonStyle getButtonStyle(String id) throws SQLException {
        QueryBuilder<ButtonStyle, Integer> buttonStyleQuery = queryBuilder();
        // LIKE with no wildcard in id compares the whole value, so any % or _ inside id would act
        // as a pattern.
        buttonStyleQuery.where().like("styleID", id);

        PreparedQuery<ButtonStyle> pQuery = buttonStyleQuery.prepare();
        // Yields null when no row matches, and only the first row when several do.
        return queryForFirst(pQuery);
    }

}
