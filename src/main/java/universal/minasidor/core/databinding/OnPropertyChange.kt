/*
 * Wraps a lambda as an Observable property-change callback, casting the sender to T unchecked.
 */
package universal.minasidor.core.databinding

import androidx.databinding.Observable

class OnPropertyChange<T : Observable>(private val onChange: (T) -> Unit) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        onChange(sender as T)
    }

}
