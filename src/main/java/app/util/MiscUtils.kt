/*
 * Collects static helpers for Java callers: argument and state checks that throw on failure, a
 * point-distance and linear-interpolation pair, a fixed index remapping, and two
 * Collection-to-array copies that tolerate the iterator yielding more or fewer elements than size
 * reported. updateAdDebugLogging applies several guards in order and schedules a background task
 * only when every one of them passes. sdkVersion reports the registry settings' version as an Int.
 */
package app.util

import android.content.Context
import android.provider.Settings
import app.ads.debug.AdDebugTaskFactory
import app.ads.model.AdComponent
import app.ads.model.AdDebugTask
import app.ads.model.AdFlags
import app.ads.model.AdLogger
import app.ads.model.AdSdkState
import app.ads.model.AdTasks
import app.sdk.config.SdkConfig
import app.sdk.config.SdkHolder
import app.sdk.config.SdkVersionProvider
import app.sdk.registry.AdSdkRegistry

object MiscUtils : AdComponent, SdkVersionProvider {

    override val sdkVersion: Any
        get() {
            // Loads the config holder class before reading the registry.
            val config: SdkConfig = SdkHolder.config
            // The version is converted with toInt, so the Any returned is always an Int.
            return AdSdkRegistry.instance.getSettings().version.toInt()
        }

    @JvmStatic
    fun remapIndex(index: Int): Int {
        // Maps 0 through 4 to one more than the input, and every other value, including negatives,
        // to 0. For example, 3 gives 4 while 7 and -1 both give 0.
        return when (index) {
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            else -> 0
        }
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            // A null errorMessage becomes the text "null" through Kotlin's Any?.toString().
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    @JvmStatic
    fun ensure(check: Boolean, message: String?) {
        if (!check) {
            // Unlike checkArgument, the message is passed as is and may be null.
            throw IllegalStateException(message)
        }
    }

    @JvmStatic
    fun requireNonNegative(value: Int): Int {
        // Zero passes, and the value is returned unchanged so the check can be used inline.
        if (value < 0) {
            throw IllegalArgumentException()
        }
        return value
    }

    @JvmStatic
    fun requireNonNegative(value: Int, message: String?): Int {
        if (value < 0) {
            throw IllegalArgumentException(message)
        }
        return value
    }

    @JvmStatic
    fun requireNonNull(value: Any?, msg: Any?): Any {
        if (value == null) {
            // As in checkArgument, a null msg yields the message "null".
            throw NullPointerException(msg.toString())
        }
        return value
    }

    @JvmStatic
    fun hypot(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Distance between the two points, computed in double precision and narrowed to Float. For
        // example, (0,0) to (3,4) gives 5.
        return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
    }

    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        // Fraction is not clamped. For example, 10 to 20 at 0.25 gives 12.5, at 0 gives exactly
        // start, and at 1.5 gives 25.
        return start * (1f - fraction) + stop * fraction
    }

    @JvmField
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    @JvmStatic
    fun updateAdDebugLogging(context: Context) {

        // Loads the SDK state class before reading the flag.
        val stateLock = AdSdkState.lock

        // The first guard is the ad debug mode flag; everything after it runs only when that flag
        // is true.
        val debugEnabledByMode = AdFlags.debugLogging.get() as Boolean

        if (!debugEnabledByMode) {
            return
        }

        val enabledOnDevice = try {

            // Developer options must also be on for the device. The setting defaults to 0, meaning
            // off, and any exception while reading it is logged and treated as off.
            Settings.Global.getInt(
                context.contentResolver,
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED,
                0
            ) != 0

        } catch (e: Exception) {
            AdLogger.warn("Fail to determine debug setting.", e)
            false
        }

        if (!enabledOnDevice) {
            return
        }

        // Reads the flag under the same lock the SDK state uses, so a value written under that
        // lock is visible here. If logging is already enabled, no task is created.
        val current = synchronized(AdSdkState.lock) {
            AdSdkState.debugEnabled
        }

        if (current) {
            return
        }

        val task: AdDebugTask = AdDebugTaskFactory(context).create()

        AdLogger.debug("Updating ad debug logging enablement.")

        // The update runs through AdTasks under a fixed name rather than on the calling thread.
        AdTasks.execute(task, "AdDebugLogUpdater.updateEnablement")
    }

    // Copies the collection into a new array, growing it if the iterator yields more elements than the reported size.
    @JvmStatic
    fun Collection<*>.toArrayKotlin(): Array<Any?> {

        val count = size

        if (count == 0) {
            return EMPTY_ARRAY
        }

        val iterator = iterator()

        if (!iterator.hasNext()) {
            return EMPTY_ARRAY
        }

        var array = arrayOfNulls<Any>(count)

        var i = 0

        while (true) {

            array[i] = iterator.next()
            i += 1

            if (i >= array.size) {
                if (!iterator.hasNext()) {
                    return array
                }

                // Grows by about half: (i*3+1) ushr 1, so i=4 gives 6 and i=1 gives 2. If i*3+1
                // overflows, the result is no longer larger than i, and the size is capped at
                // Int.MAX_VALUE-2, or OutOfMemoryError is thrown once i already reaches that cap.
                var newSize = i * 3 + 1 ushr 1

                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }

                array = array.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // Fewer elements arrived than size reported, so the copy is trimmed to the i
                // elements actually read.
                return array.copyOf(i)
            }
        }
    }

    // Copies the collection into the given array when it fits, otherwise into a new array of the same component type.
    @JvmStatic
    fun Collection<*>.toArrayInto(a: Array<Any?>): Array<Any?> {

        val count = size

        if (count == 0) {
            if (a.isNotEmpty()) {
                a[0] = null
            }
            return a
        }

        val iterator = iterator()

        if (!iterator.hasNext()) {
            if (a.isNotEmpty()) {
                a[0] = null
            }
            return a
        }

        // The caller's array is reused when size fits. Otherwise a new array is created with the
        // same component type as a, so the returned array keeps a's runtime type.
        var result: Array<Any?> =
            if (count <= a.size) {
                a
            } else {
                @Suppress("UNCHECKED_CAST")
                java.lang.reflect.Array.newInstance(
                    a.javaClass.componentType,
                    count
                ) as Array<Any?>
            }

        var i = 0

        while (true) {

            result[i] = iterator.next()
            i += 1

            if (i >= result.size) {
                if (!iterator.hasNext()) {
                    return result
                }

                var newSize = i * 3 + 1 ushr 1

                if (newSize <= i) {
                    if (i >= Int.MAX_VALUE - 2) {
                        throw OutOfMemoryError()
                    }
                    newSize = Int.MAX_VALUE - 2
                }

                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                if (result === a) {
                    // When the caller's array is returned, a null right after the last element
                    // marks where the copied items end. For example, 2 items copied into a
                    // length-5 array leave a[2] null.
                    a[i] = null
                    return a
                }

                return result.copyOf(i)
            }
        }
    }
}
