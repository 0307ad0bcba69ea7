// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), which no registry serves: only the members this app calls.
package com.contrarywind.interfaces;

/** An item that names itself in an options picker; other items show their toString(). */
public interface IPickerViewData {

    String getPickerViewText();
}
