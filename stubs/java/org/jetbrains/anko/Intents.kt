// Stand-in for anko's startActivity<T>() extension (org.jetbrains.anko), written from its callers.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable

/** Starts activity T with the given extras (values must be Serializable: strings, numbers, booleans…). */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    for ((key, value) in params) {
        intent.putExtra(key, value as Serializable?)
    }
    startActivity(intent)
}
