package base

import androidx.appcompat.app.AppCompatActivity

/** Common AppCompat base of the splash and alert screens. */
open class ActivityBase : AppCompatActivity()
