/*
 * Builds a static map from numeric ids to drawable resource ids on first use and looks icons up in
 * it. getIcons creates the map under the class lock, and createMap groups ids per drawable through
 * put, so each listed id maps to its group's icon.
 */
package com.velmeren.shared.app.model.expert;

import com.velmeren.advisorapp.R;

import java.util.HashMap;
import java.util.Map;

public class ExpertProfileHashData {
    static Map<Long, Integer> icons;

    /**
     * Throws even when reached by reflection, so no instance is ever made.
     */
    private ExpertProfileHashData() throws IllegalAccessException {
        throw new IllegalAccessException();
    }

    public static synchronized Map<Long, Integer> getIcons() {
        if (icons == null) createMap();
        return icons;
    }

    private static void createMap() {
        icons = new HashMap<Long, Integer>();
        put(R.drawable.category_psychic, 20050300L, 20050301L, 20050317L, 20050303L, 20050309L, 20050316L);
        put(R.drawable.category_tarot, 20050201L, 20050202L, 20050203L, 20050206L, 20050204L, 20050212L);
        put(R.drawable.category_astrology, 20050304L, 20050109L, 20050113L, 20050101L, 20050116L, 20050108L, 20050102L);
        put(R.drawable.category_angels, 20050308L, 20050314L, 20050402L, 20050315L, 20050401L, 20050403L, 20050307L, 20050306L);
        put(R.drawable.category_love, 20009100L, 20009101L, 20009103L, 20009104L, 20009105L, 20009102L);
        put(R.drawable.category_family, 20009200L, 20009201L, 20009204L, 20009203L, 20009202L, 20009205L);
        put(R.drawable.category_career, 20009301L, 20009300L, 20009305L, 20009303L, 20009304L, 20009306L);
        put(R.drawable.category_medium, 20009401L, 20009402L, 20009403L, 20009404L, 20009400L, 20009405L);
    }

    private static void put(int iconId, Long... ids) {
        for (Long id : ids) {
            icons.put(id, iconId);
        }
    }

    /**
     * Returns null for a null id or for any id outside the groups. If the same id were put twice,
     * the later drawable would win.
     */
    public static Integer getIconById(Long id) {
        return getIcons().get(id);
    }
}
