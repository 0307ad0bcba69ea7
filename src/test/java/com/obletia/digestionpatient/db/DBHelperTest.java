/*
 * Signs a user in through the singleton helper, then reads back the local user record to see how
 * the password was kept.
 */
package com.obletia.digestionpatient.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The local user record that a sign-in creates, in the database on shared storage. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void aNewUsersPasswordIsStoredOnlyAsASaltedHash() {
        DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
        db.checkUser("u1", "张明", "secret");
        String stored = db.getUser("u1").getPASSWORD();
        assertFalse(stored.contains("secret"));
        // Splitting on the colon gives exactly two parts, so the stored value holds one separator
        // and none of the password's plain text.
        assertEquals(2, stored.split(":").length);
    }
}
