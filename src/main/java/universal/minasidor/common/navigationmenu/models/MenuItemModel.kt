package universal.minasidor.common.navigationmenu.models

import android.app.Activity

import androidx.annotation.AttrRes
import androidx.annotation.StringRes

/** An entry of the navigation menu: icon (theme attribute), title and the screen it opens. */
open class MenuItemModel(@AttrRes val icon: Int, @StringRes val text: Int, val activityClass: Class<out Activity>)

/** A menu entry that shows a badge with the count [badgeCount] returns. */
class MenuItemWithBadge(
    @AttrRes icon: Int,
    @StringRes text: Int,
    activityClass: Class<out Activity>,
    val badgeCount: () -> Int
) : MenuItemModel(icon, text, activityClass)
