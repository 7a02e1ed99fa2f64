package j

/** AppCompat's AppCompatActivity under its shrunk name. */
typealias h_2 = androidx.appcompat.app.AppCompatActivity
