package hitech.innovationlauncher.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one SQLite database opened through DatabaseHelper. open() must run before any other
 * method, because until then helper and database are null and every call fails with a
 * NullPointerException.
 */
public class LauncherDatabase {

    private final Context context;

    private DatabaseHelper helper;

    private SQLiteDatabase database;

    public LauncherDatabase(Context ctx) {
        this.context = ctx;
    }

    /**
     * Closing the helper also closes the database returned by open(). Any later query then fails
     * until open() is called again.
     */
    public void close() {
        helper.close();

    }

    /**
     * Never returns null: an empty table gives an empty list. Because the query is distinct, a
     * package inserted twice is listed once.
     */
    public ArrayList<String> getHiddenApps() {
        String[] COLUMNS = new String[]{"COL_HIDDEN_APPS_PACKG"};

        Cursor cursor = database.query(true, "TAB_HIDDEN_APPS", COLUMNS, null, null, null, null, null, null);

        if (cursor.getCount() == 0) {
            cursor.close();
            return new ArrayList<String>();
        } else {
            ArrayList<String> names = new ArrayList<String>();
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                names.add(cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
            return names;
        }
    }

    /**
     * Returns null, not an empty list, when the table has no rows, so callers must check for null.
     * Each quote is mapped onto AppItem fields: the tile number goes to color, the author to
     * subtitle and the quote text to icon path.
     */
    public List<AppItem> getQuotes() {
        String[] COLUMNS = new String[]{"TILE_NO", "APP_NAME",
                "PACKAGE_NAME"
        };

        // Distinct rows ordered by tile number, so exact duplicate rows appear only once.
        Cursor cursor = database.query(true, "TAB_QUOTES_INFO", COLUMNS, null,
                null, null, null, "TILE_NO ASC", null);

        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            List<AppItem> notes = new ArrayList<>();
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                AppItem appItem = new AppItem();
                appItem.setColor(cursor.getInt(0));
                appItem.setSubtitle(cursor.getString(1));
                appItem.setIconPath(cursor.getString(2));
                notes.add(appItem);
                cursor.moveToNext();
            }
            cursor.close();
            return notes;
        }
    }

    /**
     * Returns null when the table is empty, unlike getHiddenApps, which returns an empty list. The
     * items come back ordered by TILE_NO, with the index, title and package name taken from the
     * row.
     */
    public List<AppItem> getSavedApps() {
        String[] COLUMNS = new String[]{"TILE_NO", "APP_NAME",
                "PACKAGE_NAME"
        };

        Cursor cursor = database.query(true, "TAB_SAVED_APPS_INFO", COLUMNS, null,
                null, null, null, "TILE_NO ASC", null);

        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            List<AppItem> notes = new ArrayList<>();
            cursor.moveToFirst();
            while (cursor.isAfterLast() == false) {
                AppItem appItem = new AppItem();
                appItem.setIndex(cursor.getInt(0));
                appItem.setTitle(cursor.getString(1));
                appItem.setPackageName(cursor.getString(2));
                notes.add(appItem);
                cursor.moveToNext();
            }
            cursor.close();
            return notes;
        }
    }

    /**
     * Each call builds a new helper and replaces the previous one without closing it, so pair
     * every open() with one close(). Creating the helper does not touch the file;
     * getWritableDatabase() is what runs onCreate or onUpgrade on first use.
     */
    public LauncherDatabase open() throws SQLException {
        helper = new DatabaseHelper(context);
        database = helper.getWritableDatabase();

        return this;
    }

    /**
     * Rewrites every row whose TILE_NO equals index. If no row has that number, nothing changes,
     * and no row is inserted. The index is an int, so concatenating it into the where clause
     * yields only a number.
     */
    public void updateSavedApp(int index, String title, String packageName) {
        ContentValues values = new ContentValues();
        values.put("APP_NAME", title);
        values.put("PACKAGE_NAME", packageName);
        database.update("TAB_SAVED_APPS_INFO", values, "TILE_NO"
                + "=" + index, null);
    }

    /**
     * Adds a row even if the package is already present. getHiddenApps hides such duplicates, and
     * deleteHiddenApp removes all copies at once.
     */
    public void insertHiddenApp(String item) {
        ContentValues values = new ContentValues();
        values.put("COL_HIDDEN_APPS_PACKG", item);
        database.insert("TAB_HIDDEN_APPS", null, values);
        Log.e("value inserted", "insert");
    }

    /**
     * Deletes every row whose package equals item, and only after the lookup finds at least one
     * match. String.valueOf on a null item gives the text "null", so a null argument matches only
     * rows that store that text.
     */
    public void deleteHiddenApp(String item) {
        String[] COLUMNS = new String[]{"COL_HIDDEN_APPS_PACKG"};
        Cursor cursor = database.query(true, "TAB_HIDDEN_APPS", COLUMNS, "COL_HIDDEN_APPS_PACKG"
                + "=?", new String[]{String.valueOf(item)}, null, null, null, null);
        cursor.moveToFirst();
        String temp = null;
        // After the loop, temp holds the last match, or null when there was none.
        while (cursor.isAfterLast() == false) {
            temp = cursor.getString(0);
            cursor.moveToNext();
        }
        if (temp != null) {
            database.execSQL("delete from TAB_HIDDEN_APPS where COL_HIDDEN_APPS_PACKG =?", new Object[]{String.valueOf(item)});
            Log.e("value deleted", "deleted");
        }
        cursor.close();
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Version 3. Raising this number makes the next open() run onUpgrade, which drops the
            // saved tiles and hidden apps and reseeds the defaults.
            super(context, "hitech_innovationlauncher.db", null, 3);
        }

        private void insertDefaultData(SQLiteDatabase db) {
            // Each tile lists candidate "activity##package" entries separated by '|'
            String appPhone = "insert into TAB_SAVED_APPS_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) ";
            db.execSQL(appPhone + "values(1,'Phone','com.android.dialer.DialtactsActivity##com.samsung.android.phone" +
                    "|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.contacts" +
                    "|com.android.contacts.activities.TwelveKeyDialer##com.android.contacts" +
                    "|com.android.dialer.DialtactsActivity##com.android.dialer" +
                    "|com.oneplus.contacts.activities.OPDialtactsActivity##com.android.dialer" +
                    "|com.android.dialer.TwelveKeyDialer##com.android.dialer" +
                    "|com.android.contacts.activities.DialtactsActivity##com.lewa.PIM" +
                    "|com.android.dialer.DialtactsActivity##com.android.contacts" +
                    "');");
            // Tiles 2 and 4 hold a bare package name, with no "##" part and no '|' list.
            db.execSQL(appPhone + "values(2,'Gmail','com.google.android.gm');");

            db.execSQL(appPhone + "values(3,'Messaging','com.android.mms.ui.ConversationComposer##com.samsung.android.messaging" +
                    "|com.android.mms.ui.MmsTabActivity##com.android.mms" +
                    "|com.android.messaging.ui.conversationlist.ConversationListActivity##com.android.messaging" +
                    "|com.android.mms.ui.ConversationList##com.android.mms" +
                    "|com.android.mms.ui.ConversationList##com.android.dialer" +
                    "|com.android.mms.ui.BootActivity##com.android.mms" +
                    "|com.android.contacts.activities.MessageActivity##com.lewa.PIM" +
                    "|com.android.mms.ui.ConversationComposer##com.android.mms" +
                    "');");
            db.execSQL(appPhone + "values(4,'Twitter','com.twitter.android');");

            // Quote rows reuse the tile table layout: APP_NAME holds the author and PACKAGE_NAME
            // holds the quote text, numbered 1 to 100. A plain apostrophe would end the SQL string
            // literal, so the texts use a backtick or ’ in its place, as in "Don`t".
            appPhone = "insert into TAB_QUOTES_INFO(TILE_NO,APP_NAME,PACKAGE_NAME) ";
            db.execSQL(appPhone + "values(1,'Albert Einstein','I am thankful to all who said no to me. It is because of them that I’m doing it myself. ');");
            db.execSQL(appPhone + "values(2,'A. P. J. Abdul Kalam','We should not give up and we should not allow the problem to defeat us.');");
            db.execSQL(appPhone + "values(3,'William Shakespeare','Love all, trust a few, do wrong to none.');");
            db.execSQL(appPhone + "values(4,'Swami Vivekananda','You cannot believe in God until you believe in yourself.');");
            db.execSQL(appPhone + "values(5,'Oscar Wilde','Anyone who lives within their means suffers from a lack of imagination.');");
            db.execSQL(appPhone + "values(6,'Aristotle','It is during our darkest moments that we must focus to see the light.');");
            db.execSQL(appPhone + "values(7,'Napoleon Hill','Our only limitations are those we set up in our own minds ');");
            db.execSQL(appPhone + "values(8,'Abraham Lincoln','All that I am, or hope to be, I owe to my angel mother.');");
            db.execSQL(appPhone + "values(9,'Plato','Human behavior flows from three main sources: desire, emotion, and knowledge.');");
            db.execSQL(appPhone + "values(10,'Buddha','Health is the greatest gift, contentment the greatest wealth, faithfulness the best relationship.');");
            db.execSQL(appPhone + "values(11,'Thomas Edison','Your worth consists in what you are and not in what you have.');");
            db.execSQL(appPhone + "values(12,'Nelson Mandela','Education is the most powerful weapon which you can use to change the world.');");
            db.execSQL(appPhone + "values(13,'Albert Einstein','Look deep into nature, and then you will understand everything better.');");
            db.execSQL(appPhone + "values(14,'Henry Ford','Failure is simply the opportunity to begin again, this time more intelligently.');");
            db.execSQL(appPhone + "values(15,'Martin Luther King Jr','Forgiveness is not an occasional act; it is a constant attitude');");
            db.execSQL(appPhone + "values(16,'A. P. J. Abdul Kalam','Let us sacrifice our today so that our children can have a better tomorrow.');");
            db.execSQL(appPhone + "values(17,'William Shakespeare','A fool thinks himself to be wise, but a wise man knows himself to be a fool.');");
            db.execSQL(appPhone + "values(18,'Napoleon Hill','Effort only fully releases its reward after a person refuses to quit.');");
            db.execSQL(appPhone + "values(19,'Swami Vivekananda','Arise! Awake! and stop not until the goal is reached.');");
            db.execSQL(appPhone + "values(20,'Abraham Lincoln','Most folks are as happy as they make up their minds to be.');");
            db.execSQL(appPhone + "values(21,'Buddha','Do not dwell in the past, do not dream of the future, concentrate the mind on the present moment.');");
            db.execSQL(appPhone + "values(22,'Nelson Mandela','After climbing a great hill, one only finds that there are many more hills to climb.');");
            db.execSQL(appPhone + "values(23,'Albert Einstein','Life is like riding a bicycle. To keep your balance, you must keep moving.');");
            db.execSQL(appPhone + "values(24,'Aristotle','It is the mark of an educated mind to be able to entertain a thought without accepting it.');");
            db.execSQL(appPhone + "values(25,'Mother Teresa','God doesn’t require us to succeed, he only requires that you try.');");
            db.execSQL(appPhone + "values(26,'Henry Ford','Thinking is the hardest work there is, which is probably the reason why so few engage in it.');");
            db.execSQL(appPhone + "values(27,'Plato','Opinion is the medium between knowledge and ignorance.');");
            db.execSQL(appPhone + "values(28,'Oscar Wilde','Always forgive your enemies; nothing annoys them so much. ');");
            db.execSQL(appPhone + "values(29,'Napoleon Hill','The starting point of all achievement is desire');");
            db.execSQL(appPhone + "values(30,'Abraham Lincoln','I am a slow walker, but I never walk back.');");
            db.execSQL(appPhone + "values(31,'Thomas Edison','Just because something does not do what you planned it to do does not mean it is useless');");
            db.execSQL(appPhone + "values(32,'Nelson Mandela','As long as poverty, injustice and gross inequality persist in our world, none of us can truly rest.');");
            db.execSQL(appPhone + "values(33,'William Shakespeare','God has given you one face, and you make yourself another.');");
            db.execSQL(appPhone + "values(34,'Albert Einstein','Try not to become a man of success, but rather try to become a man of value.');");
            db.execSQL(appPhone + "values(35,'Henry Ford','Obstacles are those frightful things you see when you take your eyes off your goal.');");
            db.execSQL(appPhone + "values(36,'Martin Luther King Jr','We must accept finite disappointment but never lose infinite hope.');");
            db.execSQL(appPhone + "values(37,'A. P. J. Abdul Kalam','You have to dream before your dreams can come true.');");
            db.execSQL(appPhone + "values(38,'Swami Vivekananda','In one word, this ideal is that you are divine.');");
            db.execSQL(appPhone + "values(39,'Napoleon Hill','If you can`t do great things, do small things in a great way.');");
            db.execSQL(appPhone + "values(40,'Abraham Lincoln','Be sure you put your feet in the right place, then stand firm.');");
            db.execSQL(appPhone + "values(41,'Buddha','You will not be punished for your anger, you will be punished by your anger.');");
            db.execSQL(appPhone + "values(42,'Nelson Mandela','There is no passion to be found playing small - in settling for a life that is less than the one you are capable of living.');");
            db.execSQL(appPhone + "values(43,'Albert Einstein','Pure mathematics is, in its way, the poetry of logical ideas.');");
            db.execSQL(appPhone + "values(44,'Aristotle','Education is an ornament in prosperity and a refuge in adversity.');");
            db.execSQL(appPhone + "values(45,'Thomas Edison','Our greatest weakness lies in giving up. The most certain way to succeed is always to try just one more time.');");
            db.execSQL(appPhone + "values(46,'Henry Ford','Most people spend more time and energy going around problems than in trying to solve them.');");
            db.execSQL(appPhone + "values(47,'Oscar Wilde','You can never be overdressed or overeducated.');");
            db.execSQL(appPhone + "values(48,'Plato','Love is a serious mental disease.');");
            db.execSQL(appPhone + "values(49,'Mother Teresa','Do not wait for leaders; do it alone, person to person.');");
            db.execSQL(appPhone + "values(50,'A. P. J. Abdul Kalam','To become unique the challenge is to fight the hardest battle which anyone can imagine until you reach your destination.');");
            db.execSQL(appPhone + "values(51,'William Shakespeare','Suspicion always haunts the guilty mind.');");
            db.execSQL(appPhone + "values(52,'Napoleon Hill','The man who does more than he is paid for will soon be paid for more than he does.');");
            db.execSQL(appPhone + "values(53,'Swami Vivekananda','Where can we go to find God if we cannot see Him in our own hearts and in every living being.');");
            db.execSQL(appPhone + "values(54,'Abraham Lincoln','Give me six hours to chop down a tree and I will spend the first four sharpening the axe.');");
            db.execSQL(appPhone + "values(55,'Buddha','Those who are free of resentful thoughts surely find peace.');");
            db.execSQL(appPhone + "values(56,'Thomas Edison','If we did all the things we are capable of, we would literally astound ourselves.');");
            db.execSQL(appPhone + "values(57,'Nelson Mandela','There is nothing like returning to a place that remains unchanged to find the ways in which you yourself have altered.');");
            db.execSQL(appPhone + "values(58,'Albert Einstein','Anyone who has never made a mistake has never tried anything new.');");
            db.execSQL(appPhone + "values(59,'Aristotle','Wishing to be friends is quick work, but friendship is a slow ripening fruit.');");
            db.execSQL(appPhone + "values(60,'Oscar Wilde','Every saint has a past, and every sinner has a future. ');");
            db.execSQL(appPhone + "values(61,'Henry Ford','There is no man living that can not do more than he thinks he can.');");
            db.execSQL(appPhone + "values(62,'Plato','No evil can happen to a good man, either in life or after death.');");
            db.execSQL(appPhone + "values(63,'Martin Luther King Jr','You don’t need to see the whole staircase, just take the first step ');");
            db.execSQL(appPhone + "values(64,'William Shakespeare','We know what we are, but know not what we may be. ');");
            db.execSQL(appPhone + "values(65,'Mahatma Gandhi','You must be the change you wish to see in the world. ');");
            db.execSQL(appPhone + "values(66,'Albert Einstein','If you want to live a happy life, tie it to a goal, not to people or things. ');");
            db.execSQL(appPhone + "values(67,'Mother Teresa','I alone cannot change the world, but I can cast a stone across the water to create many ripples.');");
            db.execSQL(appPhone + "values(68,'Walt Whitman','Keep your face always toward the sunshine and shadows will fall behind you. ');");
            db.execSQL(appPhone + "values(69,'Thomas Edison','Many of life`s failures are people who did not realize how close they were to success when they gave up ');");
            db.execSQL(appPhone + "values(70,'A. P. J. Abdul Kalam','If you want to shine like a sun, first burn like a sun.');");
            db.execSQL(appPhone + "values(71,'Mahatma Gandhi','In a gentle way, you can shake the world. ');");
            db.execSQL(appPhone + "values(72,'Stephen King','The scariest moment is always just before you start.');");
            db.execSQL(appPhone + "values(73,'Oscar Wilde','Experience is simply the name we give our mistakes. ');");
            db.execSQL(appPhone + "values(74,'Napoleon Hill','If you do not conquer self, you will be conquered by self.');");
            db.execSQL(appPhone + "values(75,'Jim Rohn','You cannot change your destination overnight, but you can change your direction overnight.');");
            db.execSQL(appPhone + "values(76,'Aristotle','The worst form of inequality is to try to make unequal things equal.');");
            db.execSQL(appPhone + "values(77,'Napoleon Hill','Don`t wait. The time will never be just right.');");
            db.execSQL(appPhone + "values(78,'William Shakespeare','There is nothing either good or bad but thinking makes it so.');");
            db.execSQL(appPhone + "values(79,'Robert Frost','Education is the ability to listen to almost anything without losing your temper or your self-confidence.');");
            db.execSQL(appPhone + "values(80,'Nelson Mandela','Education is the most powerful weapon which you can use to change the world. ');");
            db.execSQL(appPhone + "values(81,'Buddha','Just as a candle cannot burn without fire, men cannot live without a spiritual life.');");
            db.execSQL(appPhone + "values(82,'Bruce Lee','The most dangerous person is the one who listens, thinks and observes.');");
            db.execSQL(appPhone + "values(83,'Steve Jobs','The only way to do great work is to love what you do. If you have not found it yet, keep looking. ');");
            db.execSQL(appPhone + "values(84,'Elon Musk','When something is important enough, you do it even if the odds are not in your favor.');");
            db.execSQL(appPhone + "values(85,'Albert Einstein','The measure of intelligence is the ability to change. ');");
            db.execSQL(appPhone + "values(86,'Plato','Honesty is for the most part less profitable than dishonesty.');");
            db.execSQL(appPhone + "values(87,'Napoleon Hill','It is literally true that you can succeed best and quickest by helping others to succeed.');");
            db.execSQL(appPhone + "values(88,'Martin Luther King Jr','Nothing in the world is more dangerous than sincere ignorance and conscientious stupidity');");
            db.execSQL(appPhone + "values(89,'Benjamin Franklin','By failing to prepare, you are preparing to fail.');");
            db.execSQL(appPhone + "values(90,'Steve Jobs','If you really look closely, most overnight successes took a long time ');");
            db.execSQL(appPhone + "values(91,'Napoleon Hill','Whatever the mind of man can conceive and believe, it can achieve. ');");
            db.execSQL(appPhone + "values(92,'Oscar Wilde','The only thing to do with good advice is to pass it on. It is never of any use to oneself. ');");
            db.execSQL(appPhone + "values(93,'Mother Teresa','If you judge people, you have no time to love them.');");
            db.execSQL(appPhone + "values(94,'Thomas Edison','Opportunity is missed by most people because it is dressed in overalls and looks like work.');");
            db.execSQL(appPhone + "values(95,'Albert Einstein','A ship is always safe at shore but that is not what it’s built for. ');");
            db.execSQL(appPhone + "values(96,'Martin Luther King Jr','Intelligence plus character--that is the goal of true education.');");
            db.execSQL(appPhone + "values(97,'Robert Frost','Don`t ever take a fence down until you know why it was put up.');");
            db.execSQL(appPhone + "values(98,'Elon Musk','It’s OK to have your eggs in one basket as long as you control what happens to that basket.');");
            db.execSQL(appPhone + "values(99,'Walt Whitman','Re-examine all that you have been told... dismiss that which insults your soul.');");
            db.execSQL(appPhone + "values(100,'Benjamin Franklin','Either write something worth reading or do something worth writing.');");


        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Any failure here is printed and thrown on, so the open fails and keeps none of the
            // tables and rows created before the failing statement.
            try {
                Log.i("create sql tables: ", "create");
                // SQLite does not enforce VARCHAR2 lengths. The default Phone entry is longer than
                // 200 characters and is still stored whole. TILE_NO has no unique constraint, so
                // more than one row can share a tile number.
                db.execSQL("CREATE TABLE [TAB_SAVED_APPS_INFO] ([TILE_NO] Integer,[APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(200));");
                // Only the sequence column is a key. The same package name can be inserted more
                // than once.
                db.execSQL("CREATE TABLE [TAB_HIDDEN_APPS] ([COL_HIDDEN_APPS_SEQ] INTEGER PRIMARY KEY AUTOINCREMENT, [COL_HIDDEN_APPS_PACKG] VARCHAR2(200));");
                db.execSQL("CREATE TABLE [TAB_QUOTES_INFO] ([TILE_NO] Integer,[APP_NAME] VARCHAR2(200), [PACKAGE_NAME] VARCHAR2(400));");
                db.execSQL("CREATE TABLE [TAB_NOTES_INFO] ([COL_ONE] INTEGER PRIMARY KEY AUTOINCREMENT, [COL_TWO] VARCHAR2(400),[COL_THREE] VARCHAR2(400));");
                // Must come after the CREATE statements, since it inserts into TAB_SAVED_APPS_INFO
                // and TAB_QUOTES_INFO.
                insertDefaultData(db);
            } catch (Exception e) {
                System.out.println(e.getMessage());
                throw e;
            }

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Dropping and recreating discards user data in these tables. After onCreate the saved
            // tiles and quotes are back to the defaults, and the hidden-app list is empty.
            db.execSQL("DROP TABLE IF EXISTS TAB_SAVED_APPS_INFO");
            db.execSQL("DROP TABLE IF EXISTS TAB_HIDDEN_APPS");
            db.execSQL("DROP TABLE IF EXISTS TAB_QUOTES_INFO");
            db.execSQL("DROP TABLE IF EXISTS TAB_NOTES_INFO");
            onCreate(db);
        }

    }
}
