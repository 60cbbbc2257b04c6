/*
 * Tests DatabaseHelper's DAOs against rows inserted with raw SQL, using a new helper for each test
 * that is closed afterwards. Lookups by key must return the matching row or null. Child queries
 * must find rows by their parent column and return empty lists for unknown parents. Text lookups
 * must work by language or fall back to the default, each table's list-all must return its rows,
 * and onUpgrade must leave the tables empty but still usable.
 */
package shaders.minecraft.PE.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.Dao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.sql.SQLException;
import java.util.List;

import shaders.minecraft.PE.db.tables.elements.NavigationItem;
import shaders.minecraft.PE.db.tables.options.GlobalOptions;
import shaders.minecraft.PE.db.tables.screens.Navigation;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private DatabaseHelper helper;

    @Before
    public void open() {
        helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        helper.close();
    }

    /**
     * Inserts rows given as one flat array, with one value per column for each row. For example,
     * columns "idSound, value" give a width of 2, and the four values s1, a.wav, s2, b.wav become
     * two INSERTs.
     */
    private static void insert(Dao<?, Integer> dao, String table, String columns, Object... rows) throws SQLException {
        int width = columns.split(",").length;
        // Builds one placeholder per column, e.g. a width of 3 gives "?, ?, ?" and a width of 1
        // gives "?".
        String marks = "?" + ", ?".repeat(width - 1);
        // The number of values must be a multiple of the width; otherwise rows[i + j] runs past
        // the end and throws.
        for (int i = 0; i < rows.length; i += width) {
            String[] values = new String[width];
            for (int j = 0; j < width; j++) {
                // executeRaw takes string arguments, so numbers are passed as their decimal text.
                values[j] = String.valueOf(rows[i + j]);
            }
            dao.executeRaw("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", values);
        }
    }

    /**
     * Reads the generated id off a row returned by a DAO.
     */
    private static <T> int idOf(Dao<T, Integer> dao, T row) throws SQLException {
        return dao.extractId(row);
    }

    @Test
    public void lookupsByIdFindTheirRowOrNothing() throws SQLException {
        // Generated ids follow insert order, so each second row gets id 2.
        insert(helper.getScreenDao(), "screen", "idScreen", "home", "settings");
        insert(helper.getSoundDao(), "sound", "idSound, value", "s1", "a.wav", "s2", "b.wav");
        insert(helper.getVideoDao(), "video", "idVideo, value", "v1", "a.mp4", "v2", "b.mp4");
        insert(helper.getTabItemDao(), "tabitem", "idTabItem, screen, tab_item", "t1", 1, 0, "t2", 1, 0);
        insert(helper.getButtonStyleDao(), "buttonstyle", "styleID", "red", "blue");
        // textoptions ids are set explicitly to 7 and 9, so a lookup for 9 finds that row and a
        // lookup for 8 finds nothing.
        insert(helper.getTextOptionsDao(), "textoptions", "id", 7, 9);

        assertEquals(2, idOf(helper.getScreenDao(), helper.getScreenDao().getScreen("settings")));
        assertEquals("b.wav", helper.getSoundDao().getSound("s2").getValue());
        assertEquals(2, idOf(helper.getVideoDao(), helper.getVideoDao().getVideo("v2")));
        assertEquals(2, idOf(helper.getTabItemDao(), helper.getTabItemDao().getTab("t2")));
        assertEquals(2, idOf(helper.getButtonStyleDao(), helper.getButtonStyleDao().getButtonStyle("blue")));
        assertEquals(9, idOf(helper.getTextOptionsDao(), helper.getTextOptionsDao().getTextOptions(9)));

        assertNull(helper.getScreenDao().getScreen("none"));
        assertNull(helper.getSoundDao().getSound("none"));
        assertNull(helper.getVideoDao().getVideo("none"));
        assertNull(helper.getTabItemDao().getTab("none"));
        assertNull(helper.getButtonStyleDao().getButtonStyle("none"));
        assertNull(helper.getTextOptionsDao().getTextOptions(8));
    }

    @Test
    public void childrenAreFoundByTheirParent() throws SQLException {
        // t1 and t2 belong to screen 1. t3 belongs to screen 2 and has tab 1 as its parent, so
        // screen 1 has two tabs and tab 1's first item has id 3.
        insert(helper.getTabItemDao(), "tabitem", "idTabItem, screen, tab_item", "t1", 1, 0, "t2", 1, 0, "t3", 2, 1);
        // Tab values 1, 1 and 2 give tab 1 two contents.
        insert(helper.getTabContentsDao(), "tabitemcontent", "tab", 1, 1, 2);
        // All three page contents belong to screen 2.
        insert(helper.getPageContentDao(), "pagecontent", "screen", 2, 2, 2);
        // Image 1 belongs to tab 1 and image 2 to screen 2. Each lookup returns that image as its
        // first row.
        insert(helper.getImageDao(), "image", "TabItem, Screen, value", 1, 0, "a.png", 3, 2, "b.png");

        assertEquals(2, helper.getTabItemDao().getTabsFromScreen(1).size());
        assertEquals(3, idOf(helper.getTabItemDao(), helper.getTabItemDao().getItemsFromTab(1).get(0)));
        assertEquals(2, helper.getTabContentsDao().getTabItemContents(1).size());
        assertEquals(3, helper.getPageContentDao().getPageContents(2).size());
        assertEquals(1, idOf(helper.getImageDao(), helper.getImageDao().getImagesFromTab(1).get(0)));
        assertEquals(2, idOf(helper.getImageDao(), helper.getImageDao().getImagesFromScreen(2).get(0)));

        // Parents with no rows must give empty lists, not null.
        assertTrue(helper.getTabItemDao().getTabsFromScreen(5).isEmpty());
        assertTrue(helper.getTabItemDao().getItemsFromTab(5).isEmpty());
        assertTrue(helper.getTabContentsDao().getTabItemContents(5).isEmpty());
        assertTrue(helper.getPageContentDao().getPageContents(5).isEmpty());
        assertTrue(helper.getImageDao().getImagesFromTab(5).isEmpty());
        assertTrue(helper.getImageDao().getImagesFromScreen(5).isEmpty());
    }

    @Test
    public void textIsFoundByLanguageOrAsTheDefault() throws SQLException {
        // default is an SQL keyword, so the column is quoted. title has an English default and a
        // German text, and other has no default, so its default lookup finds nothing.
        insert(helper.getTextDAO(), "text", "textID, language, `default`, value",
                "title", "en", 1, "Hello", "title", "de", 0, "Hallo", "other", "en", 0, "x");

        assertEquals(2, idOf(helper.getTextDAO(), helper.getTextDAO().getTextByLanguage("title", "de")));
        assertEquals(1, idOf(helper.getTextDAO(), helper.getTextDAO().getDefaultText("title")));
        assertNull(helper.getTextDAO().getTextByLanguage("title", "fr"));
        assertNull(helper.getTextDAO().getDefaultText("other"));
    }

    @Test
    public void everyTableListsItsRowsAndAnUpgradeLeavesThemEmptyAndWorking() throws SQLException {
        // These three tables have no lookup key, so their rows are created through the DAO with
        // only a generated id.
        helper.getGlobalOptionsDao().create(new GlobalOptions());
        helper.getNavigationDao().create(new Navigation());
        helper.getNavigationItemDao().create(new NavigationItem());
        // One row goes into each remaining table, and the columns not named keep their defaults.
        insert(helper.getScreenDao(), "screen", "idScreen", "home");
        insert(helper.getSoundDao(), "sound", "idSound", "s1");
        insert(helper.getVideoDao(), "video", "idVideo", "v1");
        insert(helper.getTabItemDao(), "tabitem", "idTabItem", "t1");
        insert(helper.getTabContentsDao(), "tabitemcontent", "tab", 1);
        insert(helper.getPageContentDao(), "pagecontent", "screen", 1);
        insert(helper.getImageDao(), "image", "value", "a.png");
        insert(helper.getTextOptionsDao(), "textoptions", "id", 1);

        List<?>[] all = {
                helper.getGlobalOptionsDao().getAllGlobalOptions(), helper.getNavigationDao().getAllNavigations(),
                helper.getNavigationItemDao().getAllNavigationItems(), helper.getScreenDao().getAllScreens(),
                helper.getSoundDao().getAllSounds(), helper.getVideoDao().getAllVideos(),
                helper.getTabItemDao().getAllTabItems(), helper.getTabContentsDao().getAllTabContents(),
                helper.getPageContentDao().getAllPageContents(), helper.getImageDao().getAllImages(),
                helper.getTextOptionsDao().getAllTextOptions()};
        for (List<?> rows : all) {
            assertEquals(1, rows.size());
        }

        // Called directly with versions 1 and 2 on the open database.
        helper.onUpgrade(helper.getWritableDatabase(), helper.getConnectionSource(), 1, 2);

        assertTrue(helper.getSoundDao().getAllSounds().isEmpty());
        assertTrue(helper.getGlobalOptionsDao().getAllGlobalOptions().isEmpty());
        // After the upgrade, both the sound and text tables must still accept inserts and return
        // the new rows.
        insert(helper.getSoundDao(), "sound", "idSound", "s2");
        assertEquals(1, helper.getSoundDao().getAllSounds().size());
        insert(helper.getTextDAO(), "text", "textID, `default`", "t", 1);
        assertEquals(1, idOf(helper.getTextDAO(), helper.getTextDAO().getDefaultText("t")));
    }
}
