package tw.pelrolio.android.model;

import java.util.List;

import tw.pelrolio.android.bean.Other.Community;

/**
 * The organisation list the user may switch to, and the chosen community.
 */
public interface CommunityModel {
    void clearCommunities();

    void saveCommunities(List<Community> communities);

    void saveCommunity(Community community);

    /** The saved community whose InPopedom is the given community id, or null. */
    Community getCommunity(String commId);
}
