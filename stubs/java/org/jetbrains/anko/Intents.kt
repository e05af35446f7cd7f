// Stand-in for anko's startActivity<T>() extension (org.jetbrains.anko), written from its callers.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts activity T. */
inline fun <reified T : Activity> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}
