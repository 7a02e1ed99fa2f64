/*
 * Gathers unrelated helpers under one abstract base whose instance side checks an ImageSource
 * buffer's layout before passing it to a subclass decoder. The companion covers packed corner
 * radii, waiting on a ResultSource for a ready event, JSON with MD5-hashed id values, bitmap
 * downsampling with EXIF rotation, text width constraints, keyboard and font checks, and
 * interpolation. Its largest routine parses cookie date strings: it splits the input on delimiter
 * characters, fills a DateBuilder one field per token, then checks required fields and ranges
 * before building a GMTDate. Apart from the monitor taken in update, the companion functions keep
 * no state between calls.
 */
package d3

import E0.PxRounding
import Fc.CookieScanner
import I3.ImageSource
import V1.Constraints
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.os.Build
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import e1.FloatRect
import e1.RoundRect
import e3.DecodedImage
import Fc.InvalidCookieDateException
import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Locale
import app.launchpad.LaunchpadViewModel
import app.launchpad.LaunchpadViewModelFactory
import oh.ConstraintPacker
import org.json.JSONObject
import p.DrawableCache
import r1.AppDispatchers
import r1.ResultItem
import r1.ResultSource
import r1.StateResult
import x.DateBuilder

abstract class CommonUtils {
  open fun decode(source: ImageSource): DecodedImage {
    val buffer = source.buffer
    // The buffer must start at position 0 and be backed by an array at offset 0; any other layout
    // throws IllegalArgumentException before decodeBuffer is reached.
    require(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
    return decodeBuffer(source, buffer)
  }

  abstract fun decodeBuffer(source: ImageSource, header: ByteBuffer): DecodedImage

  open fun update(value: Int) {
    synchronized(this) {
    }
  }

  companion object {
    /** Builds a rounded rectangle whose four corners all use [cornerRadius] (x in the high, y in the low 32 bits). */
    @JvmStatic
    fun roundRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: Long): RoundRect {
      // The high 32 bits hold the x radius and the low 32 bits the y radius, each stored as raw
      // float bits.
      val radiusX = Float.fromBits((cornerRadius shr 32).toInt())
      val radiusY = Float.fromBits((cornerRadius and 0xffffffffL).toInt())
      // Repacking the same two halves gives each corner a value with the same x and y as
      // cornerRadius.
      val radius = (radiusX.toRawBits().toLong() shl 32) or (radiusY.toRawBits().toLong() and 0xffffffffL)
      return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
    }

    /** Waits until an event of the wanted kind arrives whose items are all unconsumed and ready, and returns its first item. */
    @JvmStatic
    suspend fun awaitFirstItem(source: ResultSource): ResultItem {
      while (true) {
        val result: StateResult = source.awaitResult(AppDispatchers.Main)
        val items = result.items
        // Events whose flags share no bit with 0x42 are skipped, and the loop waits for the next
        // result.
        if (result.flags and 0x42 != 0) {
          var allReady = true
          for (i in 0 until items.size) {
            val item = items[i]
            // One consumed, handled or inactive item rejects the whole event, not just that item.
            if (item.isConsumed() || item.handled || !item.active) {
              allReady = false
              break
            }
          }
          if (allReady) {
            return items[0]
          }
        }
      }
    }

    /** Converts the map to JSON, replacing values of keys ending in "Id" by their lowercase MD5 hex digest. */
    @JvmStatic
    fun toJsonWithHashedIds(map: Map<*, *>): JSONObject {
      val json = JSONObject()
      for (entry in map.entries) {
        // Keys are cast to String, so a map with non-String keys throws ClassCastException, and so
        // does a non-String value under a key ending in "Id".
        val key = entry.key as String
        if (key.endsWith("Id")) {
          val value = entry.value as String
          val digest = MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
          val hexDigits = "0123456789ABCDEF".toCharArray()
          val hex = CharArray(digest.size * 2)
          for (i in digest.indices) {
            val b = digest[i].toInt()
            // Each byte becomes two hex digits, high nibble first; byte 0xAB gives index 10 then
            // 11, so "AB", later lowercased to "ab".
            hex[i * 2] = hexDigits[(b and 0xff) ushr 4]
            hex[i * 2 + 1] = hexDigits[b and 0xf]
          }
          json.put(key, String(hex).lowercase(Locale.US))
          continue
        }
        json.put(entry.key as String, entry.value)
      }
      return json
    }

    @JvmStatic
    fun requireField(source: String, field: String, value: Any?) {
      // A missing field becomes an InvalidCookieDateException that carries the whole input string,
      // which lets parseCookieDate report which part was absent.
      if (value == null) {
        throw InvalidCookieDateException(source, "Could not find $field")
      }
    }

    @JvmStatic
    fun requireNonNegative(value: Long, name: String) {
      if (value < 0L) {
        throw IllegalArgumentException("$name ($value) must be >= 0")
      }
    }

    @JvmStatic
    fun contains(rect: FloatRect, x: Float, y: Float): Boolean {
      val left = rect.left
      // All four edges are inclusive: for a rect spanning 0 to 10, x = 10 counts as inside; a NaN
      // coordinate fails every comparison and yields false.
      if (x <= rect.right && left <= x) {
        val top = rect.top
        if (y <= rect.bottom && top <= y) {
          return true
        }
      }
      return false
    }

    @JvmStatic
    fun currentThreadId(): Long = Thread.currentThread().id

    /** Decodes the file downsampled to roughly the requested size and rotated by its EXIF orientation. */
    @JvmStatic
    @Throws(IOException::class)
    fun decodeSampledBitmap(file: File, reqWidth: Int, reqHeight: Int): Bitmap {
      val options = BitmapFactory.Options()
      var sampleSize = 1
      // The first pass reads only the image's dimensions into options, so the sample size can be
      // chosen before any pixels are decoded.
      options.inJustDecodeBounds = true
      BitmapFactory.decodeFile(file.absolutePath, options)
      val height = options.outHeight
      val width = options.outWidth
      if (height > reqHeight || width > reqWidth) {
        val halfHeight = height / 2
        val halfWidth = width / 2
        // The sample size doubles while the halved image still covers the request; 4000x3000 with
        // a 1000x1000 request stops at 2, since 1500/2 is below 1000, and decodes at 2000x1500.
        while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
          sampleSize *= 2
        }
      }
      options.inSampleSize = sampleSize
      options.inJustDecodeBounds = false
      val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
        ?: throw IOException("Could not decode image ${file.absolutePath}")
      // Tags 6, 3 and 8 map to 90, 180 and 270 degrees; any other value, including the 0 default
      // for a missing tag, leaves the matrix as identity.
      val orientation = ExifInterface(file.absolutePath).getAttributeInt("Orientation", 0)
      val matrix = Matrix()
      if (orientation == 6) {
        matrix.postRotate(90.0f)
      } else if (orientation == 3) {
        matrix.postRotate(180.0f)
      } else if (orientation == 8) {
        matrix.postRotate(270.0f)
      }
      // Always returns a bitmap built through the matrix, with filtering on, even when the matrix
      // is identity.
      return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Fast cube root: a bit-level estimate refined by two Newton steps. */
    @JvmStatic
    fun fastCbrt(value: Float): Float {
      val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
      // Each Newton step computes y - (y - v / y²) / 3; for v = 8 and an estimate of 2.1 the first
      // step gives about 2.005.
      val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
      return refined - (refined - value / (refined * refined)) * 0.33333334f
    }

    @JvmStatic
    fun finalConstraints(maxIntrinsicWidth: Float, overflow: Int, constraints: Long, softWrap: Boolean): Long {
      val maxWidth =
        if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !Constraints.hasBoundedWidth(constraints)) {
          Int.MAX_VALUE
        } else {
          Constraints.maxWidth(constraints)
        }
      val width =
        if (Constraints.minWidth(constraints) != maxWidth) {
          PxRounding.toIntPx(maxIntrinsicWidth).coerceIn(Constraints.minWidth(constraints), maxWidth)
        } else {
          maxWidth
        }
      // The result always has a minimum of 0 on both axes, keeping only the computed width and the
      // incoming max height.
      return ConstraintPacker.createConstraints(0, width, 0, Constraints.maxHeight(constraints))
    }

    @JvmStatic
    fun getDrawableCompat(context: Context, resId: Int): Drawable? =
      DrawableCache.get().getDrawable(context, resId)

    @JvmStatic
    fun launchpadViewModel(viewModelStore: ViewModelStore): LaunchpadViewModel =
      ViewModelProvider.create(viewModelStore, LaunchpadViewModelFactory.factory, CreationExtras.Empty)[LaunchpadViewModel::class]

    /** Treats the soft keyboard as shown when it covers more than 15% of the root view. */
    @JvmStatic
    fun isKeyboardVisible(activity: Activity): Boolean {
      val rect = Rect()
      // Reads the first child of the content frame; the !! throws when the activity has no content
      // view.
      val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
      content.getWindowVisibleDisplayFrame(rect)
      val height = content.rootView.height
      // The visible frame shrinks as the keyboard opens; a 2000 px root with a 1400 px frame
      // leaves 600 hidden, above 300, so this returns true.
      return height - rect.height() > height * 0.15
    }

    /** True when all four corners share one radius with equal x and y. */
    @JvmStatic
    fun isSimple(rect: RoundRect): Boolean {
      val radius = rect.topLeftCornerRadius
      // Comparing the high and low 32 bits checks that the corner's x and y radii have identical
      // float bits.
      return radius ushr 32 == (0xffffffffL and radius) &&
        radius == rect.topRightCornerRadius &&
        radius == rect.bottomRightCornerRadius &&
        radius == rect.bottomLeftCornerRadius
    }

    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float =
      fraction * stop + (1 - fraction) * start

    @JvmStatic
    fun lerp(start: Int, fraction: Float, stop: Int): Int =
      start + Math.round((stop - start).toDouble() * fraction).toInt()

    /** Applies the system font weight adjustment to [typeface], or returns null when there is none. */
    @JvmStatic
    fun adjustedTypeface(configuration: Configuration, typeface: Typeface?): Typeface? {
      // Int.MAX_VALUE marks the adjustment as undefined and 0 means no change, so both return
      // null, as do SDK levels below 31.
      if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Int.MAX_VALUE &&
        configuration.fontWeightAdjustment != 0 && typeface != null
      ) {
        val weight = typeface.weight
        return Typeface.create(
          typeface,
          (configuration.fontWeightAdjustment + weight).coerceIn(1, 1000),
          typeface.isItalic
        )
      }
      return null
    }

    /**
     * Digits, letters and ':' are not delimiters, so a time like 12:30:00 stays one token.
     */
    private fun isDelimiter(c: Char): Boolean =
      c == '\u0009' || c in '\u0020'..'\u002f' || c in '\u003b'..'\u0040' ||
        c in '\u005b'..'\u0060' || c in '\u007b'..'\u007e'

    @JvmStatic
    fun parseCookieDate(source: String): GMTDate {
      val scanner = CookieScanner(source, 4)
      val builder = DateBuilder()

      // Leading delimiters are skipped so the loop always starts on the first character of a
      // token.
      scanner.acceptWhile { isDelimiter(it) }
      while (scanner.index < source.length) {
        if (scanner.test { !isDelimiter(it) }) {
          val tokenStart = scanner.index
          scanner.acceptWhile { !isDelimiter(it) }
          val token = source.substring(tokenStart, scanner.index)

          run token@{
            // hh:mm:ss
            if (builder.hours == null || builder.minutes == null || builder.seconds == null) {
              val lexer = CookieScanner(token, 4)
              val start = lexer.index
              if (lexer.accept { it.isDigit() }) {
                lexer.accept { it.isDigit() }
                val hours = token.substring(start, lexer.index).toInt()
                if (lexer.accept { it == ':' }) {
                  val minutesStart = lexer.index
                  if (lexer.accept { it.isDigit() }) {
                    lexer.accept { it.isDigit() }
                    val minutes = token.substring(minutesStart, lexer.index).toInt()
                    if (lexer.accept { it == ':' }) {
                      val secondsStart = lexer.index
                      if (lexer.accept { it.isDigit() }) {
                        lexer.accept { it.isDigit() }
                        val seconds = token.substring(secondsStart, lexer.index).toInt()
                        // Trailing non-digit text after the seconds is swallowed rather than
                        // rejected.
                        if (lexer.accept { !it.isDigit() }) {
                          lexer.acceptWhile { true }
                        }
                        builder.hours = hours
                        builder.minutes = minutes
                        builder.seconds = seconds
                        return@token
                      }
                    }
                  }
                }
              }
            }

            // day of month: one or two digits
            if (builder.dayOfMonth == null) {
              val lexer = CookieScanner(token, 4)
              val start = lexer.index
              if (lexer.accept { it.isDigit() }) {
                lexer.accept { it.isDigit() }
                val day = token.substring(start, lexer.index).toInt()
                if (lexer.accept { !it.isDigit() }) {
                  lexer.acceptWhile { true }
                }
                builder.dayOfMonth = day
                return@token
              }
            }

            // Matches any token of three or more characters that begins with a month name,
            // ignoring case, so both "Jan" and "January" match.
            if (builder.month == null && token.length >= 3) {
              for (month in Month.entries) {
                if (token.startsWith(month.value, ignoreCase = true)) {
                  builder.month = month
                  return@token
                }
              }
            }

            // year: two to four digits
            if (builder.year == null) {
              val lexer = CookieScanner(token, 4)
              val start = lexer.index
              var digits = 0
              // Two digits are required before the year is taken; up to two more may follow, so
              // "94" and "2024" both parse, while "5" sets nothing.
              while (true) {
                if (digits >= 2) {
                  repeat(2) {
                    lexer.accept { it.isDigit() }
                  }
                  val year = lexer.source.substring(start, lexer.index).toInt()
                  if (lexer.accept { !it.isDigit() }) {
                    lexer.acceptWhile { true }
                  }
                  builder.year = year
                  break
                }
                if (!lexer.accept { it.isDigit() }) {
                  break
                }
                digits++
              }
            }
          }

          scanner.acceptWhile { isDelimiter(it) }
        }
      }

      // Two-digit years are widened: 70 to 99 become 1970 to 1999 and 0 to 69 become 2000 to 2069,
      // so "94" gives 1994 and "05" gives 2005.
      builder.year?.let {
        builder.year = when (it) {
          in 70..99 -> 1900 + it
          in 0..69 -> 2000 + it
          else -> it
        }
      }

      // Presence is checked in this order, so the first missing field named in the exception is
      // the day, then month, year and time.
      requireField(source, "day-of-month", builder.dayOfMonth)
      requireField(source, "month", builder.month)
      requireField(source, "year", builder.year)
      requireField(source, "time", builder.hours)
      requireField(source, "time", builder.minutes)
      requireField(source, "time", builder.seconds)

      val dayOfMonth = builder.dayOfMonth
      // Range checks run only after every field is known to be present, which is why the later !!
      // assertions cannot fail here.
      if (dayOfMonth == null || dayOfMonth !in 1..31) {
        throw InvalidCookieDateException(source, "day-of-month not in [1,31]")
      }

      if (builder.year!! < 1601) {
        throw InvalidCookieDateException(source, "year >= 1601")
      }

      if (builder.hours!! > 23) {
        throw InvalidCookieDateException(source, "hours > 23")
      }

      if (builder.minutes!! > 59) {
        throw InvalidCookieDateException(source, "minutes > 59")
      }

      if (builder.seconds!! > 59) {
        throw InvalidCookieDateException(source, "seconds > 59")
      }

      // The month comes straight from the matched ktor Month entry, and all other fields have
      // passed their range checks.
      return GMTDate(
        seconds = builder.seconds!!,
        minutes = builder.minutes!!,
        hours = builder.hours!!,
        dayOfMonth = builder.dayOfMonth!!,
        month = builder.month!!,
        year = builder.year!!
      )
    }
  }
}
