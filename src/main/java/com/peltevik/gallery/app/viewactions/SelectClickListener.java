/*
 * Toggles the currently shown item in the shared selection when the select button is clicked, then
 * syncs page.selected, the button state and the count text. In multi-content mode additions go
 * through trySelect and its limits. Otherwise an addition is refused once the adapter size equals
 * the manager's item count. Without a manager or adapter the click does nothing.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;
import android.widget.Toast;

import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.scan.MultiSelectImageManager;

/**
 * 监听点击事件
 */
class SelectClickListener implements View.OnClickListener {
    
	final ContentPickPage page;
    
	final boolean multiContent;


    SelectClickListener(ContentPickPage page, boolean multiContent) {
        this.page = page;
        this.multiContent = multiContent;
    }

    public void onClick(View view) {
        boolean bool = true;
        Path2 selectedMediaPath = FileTypeHelper.buildMediaPath(this.page.mediaSetPath, this.page.currentItem);
        if ((MultiSelectImageManager.getInstance() != null) && (MultiSelectImageManager.getInstance().getAdapter() != null)) {
            int selectedNum = MultiSelectImageManager.getInstance().getAdapter().size();
            int maxNum = MultiSelectImageManager.getInstance().getItemCount();
            // A selected item is removed without any checks.
            if (this.page.selected) {
                MultiSelectImageManager.getInstance().getAdapter().removeItem(selectedMediaPath);
            }
            else {
                if (this.multiContent) {
                    if (!this.page.trySelect(this.page.currentItem))
                        return;
                } else {
                    // With a limit of 9 and 9 already picked, the click changes nothing apart from
                    // a Toast when getMode() is nonzero.
                    if (selectedNum == maxNum) {
                        if (MultiSelectImageManager.getInstance().getMode() != 0)
                            Toast.makeText(this.page.pageContext.getAndroidContext(), MultiSelectImageManager.getInstance().getMode(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    MultiSelectImageManager.getInstance().getAdapter().loadItem(selectedMediaPath);
                }
            }
            // Reached only after a successful add or remove, so the flag flips to the item's new
            // membership.
            this.page.selected = (!this.page.selected ? bool : false);
            this.page.selectButton.setSelected(this.page.selected);
            this.page.updateSelectionText();
        }
    }
}
