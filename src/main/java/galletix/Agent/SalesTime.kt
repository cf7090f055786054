/*
 * Parcelable sales-time record that gets a new random UUID string when no id is passed.
 */
package galletix.Agent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class SalesTime(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val commission: Double,
    val multiplier: Int
) : Parcelable
