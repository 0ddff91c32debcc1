/*
 * Copies a database file bundled in the app's assets into the app's data directory the first time
 * it is asked for. It then opens that copy read-only and keeps the handle in database, which the
 * caller queries and closes.
 */
package scan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetDatabaseOpener {
    public SQLiteDatabase database;
    public Context context;

    public AssetDatabaseOpener(Context context){
        this.context = context;

    }
    public void openAssetDatabase(String databasename) throws IOException {

        boolean dbexist = false;
        File f = new File(this.context.getApplicationInfo().dataDir+"/"+databasename);
        // An existing file is opened as it stands, so once a copy exists the asset is never read
        // again.
        if(f.exists()) {
            dbexist = true;
        }
        if(dbexist==false) {
            InputStream is = this.context.getAssets().open(databasename);
            FileOutputStream fos = new FileOutputStream(this.context.getApplicationInfo().dataDir + "/" + databasename);
            byte[] buffer = new byte[1024];
            int length;
            try {
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((length = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
            } catch (IOException e) {
                // A copy broken off part way is removed, so the next call copies the asset again.
                f.delete();
                throw e;
            } finally {
                fos.close();
                is.close();
            }
        }

        database = SQLiteDatabase.openDatabase(this.context.getApplicationInfo().dataDir+"/"+databasename,null,SQLiteDatabase.OPEN_READONLY);
    }
}
