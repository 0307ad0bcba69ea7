// Stands in for Realm (io.realm:realm-android-library:5.8.0), which no registry serves: only the base
// class this app's beans extend. The app keeps no Realm database, so it holds nothing.
package io.realm;

public abstract class RealmObject {
}
