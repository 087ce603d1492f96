/*
 * Opens an SQLite database that ships as an app asset. On first open it copies the asset of the
 * same name into the app's databases folder, then opens that file with the caller's flag.
 * openDataBase drives this through callCopyDatabaseMethod, databaseExists and copyDataBaseMethod,
 * and caches the handle that getDb returns and close releases. The SQLiteOpenHelper create and
 * upgrade hooks are empty, so the schema comes only from the asset.
 */
package in.co.obtato.common.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHandler extends SQLiteOpenHelper {

   public final Context context;
   public SQLiteDatabase database;
   private String DB_PATH;
   /**
    * Passed unchanged to SQLiteDatabase.openDatabase, so it takes that method's open flags, such
    * as OPEN_READWRITE.
    */
   private int READ_WRITE_FLAG;

   private String DB_NAME;

   public DatabaseHandler(Context context, String dbName, int flag) {
      super(context, dbName, null, 1);

      this.context = context;
      READ_WRITE_FLAG = flag;
      // Parent folder of the path Android gives dbName, with a trailing slash so DB_NAME can be
      // appended.
      DB_PATH = context.getDatabasePath(dbName).getParent() + "/";

      DB_NAME = dbName;
   }

   private boolean callCopyDatabaseMethod() {
      boolean result = false;

      // The result is true when the file already opens or the copy completed, and false only when
      // copying threw IOException.
      if (!databaseExists()) {
         try {
            copyDataBaseMethod();
            result = true;
         } catch (IOException e) {
            Log.e(getClass().toString(), "Error copying database!");
         }
      } else {
         result = true;
         Log.i(getClass().toString(), "Database already exists");
      }

      return result;
   }

   private boolean databaseExists() {
      SQLiteDatabase tempDatabase = null;
      try {
         String myPath = DB_PATH + DB_NAME;
         // Any failed read-only open counts as absence, so an existing but unopenable file is
         // copied over as well.
         tempDatabase = SQLiteDatabase.openDatabase(myPath, null,
                 SQLiteDatabase.OPEN_READONLY);
      } catch (SQLException error) {
         Log.e(getClass().toString(), "Error while checking db");
      }
      if (tempDatabase != null) {
         tempDatabase.close();
         Log.d("Database Check", "Database Exist");
      } else {
         Log.d("Database Check", "Database Does not Exist");

      }
      return tempDatabase != null;

   }

   private void copyDataBaseMethod() throws IOException {
      // Open the bundled database asset as the input stream
      InputStream myInput = context.getAssets().open(DB_NAME);

      // Path of the database file to write; the databases folder exists only after a first database
      new File(DB_PATH).mkdirs();
      String outFileName = DB_PATH + DB_NAME;

      // Open the target file as the output stream
      OutputStream myOutput = new FileOutputStream(outFileName);

      // Copy the asset into the target file in chunks
      byte[] buffer = new byte[1024];
      int length;
      while ((length = myInput.read(buffer)) > 0) {
         myOutput.write(buffer, 0, length);
      }

      // Close the streams
      myOutput.close();
      myInput.close();
   }

   public SQLiteDatabase getDb() {
      return database;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {

   }

   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

   }

   public SQLiteDatabase openDataBase() throws SQLException {

      String myPath = DB_PATH + DB_NAME;


      // Only a call that finds no cached handle copies and opens; later calls return the cached
      // one, and a failed copy leaves it null.
      if ((database == null)){

         if(callCopyDatabaseMethod()) {
            database = SQLiteDatabase.openDatabase(myPath, null,
                    READ_WRITE_FLAG);
         }
      }
      return database;

   }

   @Override
   public synchronized void close() {
      if (database != null) {
         database.close();
      }
      super.close();
   }

   @Override
   public void onOpen(SQLiteDatabase db) {
      super.onOpen(db);
      // Applies to connections this helper opens through its own SQLiteOpenHelper methods.
      db.disableWriteAheadLogging();
   }
}
