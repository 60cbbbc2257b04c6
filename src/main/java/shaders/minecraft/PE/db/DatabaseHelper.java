package shaders.minecraft.PE.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import shaders.minecraft.PE.db.dao.ButtonStyleDAO;
import shaders.minecraft.PE.db.dao.GlobalOptionsDAO;
import shaders.minecraft.PE.db.dao.ImageDAO;
import shaders.minecraft.PE.db.dao.NavigationDAO;
import shaders.minecraft.PE.db.dao.NavigationItemDAO;
import shaders.minecraft.PE.db.dao.PageContentDAO;
import shaders.minecraft.PE.db.dao.ScreenDAO;
import shaders.minecraft.PE.db.dao.SoundDAO;
import shaders.minecraft.PE.db.dao.TabContentDAO;
import shaders.minecraft.PE.db.dao.TabItemDAO;
import shaders.minecraft.PE.db.dao.TextDAO;
import shaders.minecraft.PE.db.dao.TextOptionsDAO;
import shaders.minecraft.PE.db.dao.VideoDAO;
import shaders.minecraft.PE.db.tables.elements.NavigationItem;
import shaders.minecraft.PE.db.tables.elements.PageContent;
import shaders.minecraft.PE.db.tables.elements.TabItem;
import shaders.minecraft.PE.db.tables.elements.TabItemContent;
import shaders.minecraft.PE.db.tables.items.Image;
import shaders.minecraft.PE.db.tables.items.Sound;
import shaders.minecraft.PE.db.tables.items.Text;
import shaders.minecraft.PE.db.tables.items.Video;
import shaders.minecraft.PE.db.tables.options.ButtonStyle;
import shaders.minecraft.PE.db.tables.options.GlobalOptions;
import shaders.minecraft.PE.db.tables.options.TextOptions;
import shaders.minecraft.PE.db.tables.screens.Navigation;
import shaders.minecraft.PE.db.tables.screens.Screen;

/**
 * Database helper class used to create the tables and access the DAOs
 */

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = DatabaseHelper.class.getSimpleName();

	private static final String DATABASE_NAME = "database.db";

	// any time you make changes to your database objects, you may have to increase the database version
	private static final int DATABASE_VERSION = 1;

	// the DAO object we use to access the table
	private TabItemDAO tabItemDao = null;
    /**
     * Each DAO below is built on first request and cached until close(). A null field means it has
     * not been built yet.
     */
    private TabContentDAO tabContentDao = null;
	private PageContentDAO pageContentDao = null;

	private GlobalOptionsDAO globalOptionsDao = null;

	private NavigationDAO navigationDao = null;
	private NavigationItemDAO navigationItemDao = null;
	private ScreenDAO screenDao = null;

	private SoundDAO soundDao = null;
	private TextOptionsDAO textOptionsDao = null;
	private VideoDAO videoDao = null;

    private ImageDAO imageDao = null;
    private ButtonStyleDAO buttonStyleDAO = null;
    private TextDAO textDAO = null;
	
	
	/**
	 * The version passed here decides when onUpgrade runs. Raising it wipes and recreates every
	 * table.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * This is called when the database is first created. Usually you should call createTable statements here to create
	 * the tables that will store your data.
	 */
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		// There is one createTable per entity class. A new entity needs a line here and a matching
		// dropTable in onUpgrade, otherwise queries on it find no table.
		try {
			TableUtils.createTable(connectionSource, Sound.class);
			TableUtils.createTable(connectionSource, Video.class);

			TableUtils.createTable(connectionSource, PageContent.class);

			TableUtils.createTable(connectionSource, Navigation.class);
			TableUtils.createTable(connectionSource, NavigationItem.class);

			TableUtils.createTable(connectionSource, Screen.class);

			TableUtils.createTable(connectionSource, TextOptions.class);
			TableUtils.createTable(connectionSource, GlobalOptions.class);

			TableUtils.createTable(connectionSource, TabItem.class);
			TableUtils.createTable(connectionSource, TabItemContent.class);

			TableUtils.createTable(connectionSource, Image.class);
			TableUtils.createTable(connectionSource, ButtonStyle.class);
			TableUtils.createTable(connectionSource, Text.class);
		} catch (SQLException e) {
			Log.e(TAG, "error creating DB " + DATABASE_NAME);
			throw new RuntimeException(e);
		}
	}

	/**
	 * This is called when your application is upgraded and it has a higher version number. This allows you to adjust
	 * the various data to match the new version number.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// No data survives an upgrade. Every table is dropped and rebuilt from the current
		// classes, whatever the old and new versions are.
		try {
			// Passing true ignores errors, so a table that does not exist yet does not stop the
			// rest of the drops.
			TableUtils.dropTable(connectionSource, TabItem.class, true);
			TableUtils.dropTable(connectionSource, PageContent.class, true);

			TableUtils.dropTable(connectionSource, Navigation.class, true);
			TableUtils.dropTable(connectionSource, NavigationItem.class, true);
			TableUtils.dropTable(connectionSource, Screen.class, true);

			TableUtils.dropTable(connectionSource, Sound.class, true);
			TableUtils.dropTable(connectionSource, TabItemContent.class, true);
			TableUtils.dropTable(connectionSource, TextOptions.class, true);
			TableUtils.dropTable(connectionSource, Video.class, true);
			TableUtils.dropTable(connectionSource, GlobalOptions.class, true);

			TableUtils.dropTable(connectionSource, Image.class, true);
			TableUtils.dropTable(connectionSource, ButtonStyle.class, true);
			TableUtils.dropTable(connectionSource, Text.class, true);

			// after we drop the old databases, we create the new ones
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Log.e(TAG, "error upgrading db " + DATABASE_NAME + "from ver " + oldVersion);
			throw new RuntimeException(e);
		}
	}

    /**
     * Returns the ButtonStyle Database Access Object
     * @return
     * @throws SQLException
     */
    public ButtonStyleDAO getButtonStyleDao() throws SQLException {
        // The DAO is built lazily and then reused. Every getter below follows this pattern, and
        // close() resets all of them to null.
        if (buttonStyleDAO == null) {
            buttonStyleDAO = new ButtonStyleDAO(getConnectionSource(), ButtonStyle.class);
        }
        return buttonStyleDAO;
    }
	/**
	 * Returns the TabItem Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public TabItemDAO getTabItemDao() throws SQLException {
		if (tabItemDao == null) {
			tabItemDao = new TabItemDAO(getConnectionSource(), TabItem.class);
		}
		return tabItemDao;
	}

	/**
	 * Returns the PageContent Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public PageContentDAO getPageContentDao() throws SQLException {
		if (pageContentDao == null) {
			pageContentDao = new PageContentDAO(getConnectionSource(), PageContent.class);
		}
		return pageContentDao;
	}

	/**
	 * Returns the GlobalOptions Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public GlobalOptionsDAO getGlobalOptionsDao() throws SQLException {
		if (globalOptionsDao == null) {
			globalOptionsDao = new GlobalOptionsDAO(getConnectionSource(), GlobalOptions.class);
		}
		return globalOptionsDao;
	}

	/**
	 * Returns the Navigation Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public NavigationDAO getNavigationDao() throws SQLException {
		if (navigationDao == null) {
			navigationDao = new NavigationDAO(getConnectionSource(), Navigation.class);
		}
		return navigationDao;
	}

	/**
	 * Returns the NavigationItem Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public NavigationItemDAO getNavigationItemDao() throws SQLException {
		if (navigationItemDao == null) {
			navigationItemDao = new NavigationItemDAO(getConnectionSource(), NavigationItem.class);
		}
		return navigationItemDao;
	}

	/**
	 * Returns the Screen Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public ScreenDAO getScreenDao() throws SQLException {
		if (screenDao == null) {
			screenDao = new ScreenDAO(getConnectionSource(), Screen.class);
		}
		return screenDao;
	}

	/**
	 * Returns the Sound Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public SoundDAO getSoundDao() throws SQLException {
		if (soundDao == null) {
			soundDao = new SoundDAO(getConnectionSource(), Sound.class);
		}
		return soundDao;
	}

	/**
	 * Returns the TabItemContent Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public TabContentDAO getTabContentsDao() throws SQLException {
		if (tabContentDao == null) {
			tabContentDao = new TabContentDAO(getConnectionSource(), TabItemContent.class);
		}
		return tabContentDao;
	}

	/**
	 * Returns the TextOptions Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public TextOptionsDAO getTextOptionsDao() throws SQLException {
		if (textOptionsDao == null) {
			textOptionsDao = new TextOptionsDAO(getConnectionSource(), TextOptions.class);
		}
		return textOptionsDao;
	}

	/**
	 * Returns the Video Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public VideoDAO getVideoDao() throws SQLException {
		if (videoDao == null) {
			videoDao = new VideoDAO(getConnectionSource(), Video.class);
		}
		return videoDao;
	}

	/**
	 * Returns the Image Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public ImageDAO getImageDao() throws SQLException {
		if (imageDao == null) {
			imageDao = new ImageDAO(getConnectionSource(), Image.class);
		}
		return imageDao;
	}

	/**
	 * Returns the Text Database Access Object
	 * @return
	 * @throws SQLException
	 */
	public TextDAO getTextDAO() throws SQLException {
		if (textDAO == null) {
			textDAO = new TextDAO(getConnectionSource(), Text.class);
		}
		return textDAO;
	}

	/**
	 * Close the database connections and clear any cached DAOs.
	 */
	@Override
	public void close() {
		// The caches are cleared after the connection closes. A later getter then builds a DAO on
		// the current connection source instead of reusing one bound to the closed connection.
		super.close();
		tabItemDao = null;
		tabContentDao = null;
		pageContentDao = null;
		globalOptionsDao = null;
		navigationDao = null;
		navigationItemDao = null;
		screenDao = null;
		soundDao = null;
		textOptionsDao = null;
		videoDao = null;
		imageDao = null;
        buttonStyleDAO = null;
        textDAO = null;
	}
}
