/*
 * Builds an INSERT OR REPLACE statement that stores the given identity hash in room_master_table,
 * in the row with id 42.
 */
package unnamed;

public class RoomMasterQueries {
    public static String insertIdentityHash(String identity) {
        return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identity + "')";
    }
}
