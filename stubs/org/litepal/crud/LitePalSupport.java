// Stand-in for LitePal's model base class: save() inserts the object as a new row.
package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Unlike LitePal, which updates an already saved object, this stub always calls insert.
 */
public class LitePalSupport {
    public boolean save() {
        return LitePal.insert(this);
    }
}
