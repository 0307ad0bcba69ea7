// Stands in for the desugar runtime's ThrowableExtension, which the Android build tools inject and no
// registry serves: only the member this app calls.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    private ThrowableExtension() {
    }

    /** Prints the throwable's stack trace. */
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
