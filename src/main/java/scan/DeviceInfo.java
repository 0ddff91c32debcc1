/*
 * Holds one host's IP and MAC, and looks up a vendor name for a MAC prefix in the ouis table of
 * the bundled PortAuthority database.
 */
package scan;

import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    public String ip;
    public String mac;

    public DeviceInfo(String ip,String mac) {
        this.ip = ip;
        this.mac = mac;
    }

    public static String lookupVendor(String vendor,Context context){
        AssetDatabaseOpener assetDatabaseOpener = new AssetDatabaseOpener(context);
        String result = "";
        Cursor cursor = null;

        try{
            assetDatabaseOpener.openAssetDatabase("PortAuthority");
            // LIKE with no wildcard added matches rows whose mac equals the given prefix, ignoring
            // ASCII case.
            String sql = "SELECT vendor FROM ouis WHERE mac LIKE ?";
            String[] arr = {vendor};
            cursor = assetDatabaseOpener.database.rawQuery(sql,arr);
            if(cursor.moveToFirst()){
                result = cursor.getString(cursor.getColumnIndex("vendor"));
            } else {
                result = "Vendor not in database";
            }

        }catch(Exception e){
            e.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }
            if(assetDatabaseOpener.database != null){
                assetDatabaseOpener.database.close();
            }
        }

        return result;
    }
}
