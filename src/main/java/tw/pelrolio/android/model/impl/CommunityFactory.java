/*
 * Provides a single CommunityModel stored through DatabaseManager. Saving a list adds rows without
 * removing old ones, so replacing the organisation list takes clearCommunities first.
 */
package tw.pelrolio.android.model.impl;

import java.util.List;

import tw.pelrolio.android.bean.Other.Community;
import tw.pelrolio.android.entity.DatabaseManager;
import tw.pelrolio.android.model.CommunityModel;

/**
 * Gives the one CommunityModel, kept in the local database.
 */
public final class CommunityFactory {
    private static final CommunityModel INSTANCE = new CommunityModel() {
        private final DatabaseManager db = DatabaseManager.getInstance();

        @Override
        public void clearCommunities() {
            db.deleteAll(Community.class);
        }

        @Override
        public void saveCommunities(List<Community> communities) {
            db.saveAll(communities);
        }

        @Override
        public void saveCommunity(Community community) {
            // Wraps the single community in a list so it goes through the same saveAll path.
            db.saveAll(java.util.Collections.singletonList(community));
        }

        @Override
        public Community getCommunity(String commId) {
            // Matches on the InPopedom column. When several rows share the id, the first one
            // returned is used; no match gives null.
            List<Community> found = db.findAll(Community.class, "InPopedom", commId);
            return found.isEmpty() ? null : found.get(0);
        }
    };

    private CommunityFactory() {
    }

    public static CommunityModel getInstance() {
        return INSTANCE;
    }
}
