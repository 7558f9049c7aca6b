/*
 * Keeps the logged-in expert's session in static state on top of Hawk storage. Profile, services,
 * token, refresh rate and online flag go through CachedHawkValue wrappers keyed by the constants.
 * Each setter calls set and then invalidate, and some setters also write the key straight to Hawk.
 * Username and password are read and written with Hawk directly. getExpertServices builds its
 * result from the stored profile rather than from the services wrapper, and doLogoutErase clears
 * profile, token and credentials through the same setters.
 */
package com.velmeren.shared.app.model.readerApp;

import com.common.android.utils.storage.CachedHawkValue;
import com.orhanobut.hawk.Hawk;

public class LocalExpert
{
	private static final String									CURRENT_TOKEN			= "CURRENT_TOKEN";
	private static final String									CURRENT_USER			= "CURRENT_USER";
	private static final String									CURRENT_PASSWORD	= "CURRENT_PASSWORD";
	private static final String									EXPERT_PROFILE		= "EXPERT_PROFILE";
	private static final String									EXPERT_SERVICES		= "EXPERT_SERVICES";
	private static final String									REFRESH_RATE			= "REFRESH_RATE";
	private static final String									EXPERT_IS_ONLINE	= "EXPERT_IS_ONLINE";

	private static final CachedHawkValue<Services>			cachedExpertServices	= new CachedHawkValue<Services>(EXPERT_SERVICES);
	private static final CachedHawkValue<ExpertProfile>	cachedExpertProfile		= new CachedHawkValue<ExpertProfile>(EXPERT_PROFILE);
	private static final CachedHawkValue<ReaderToken>		cachedCurrentToken		= new CachedHawkValue<ReaderToken>(CURRENT_TOKEN);
	private static final CachedHawkValue<Integer>				cachedRefreshRate			= new CachedHawkValue<Integer>(REFRESH_RATE);
	private static final CachedHawkValue<Boolean>				cachedIsOnline				= new CachedHawkValue<Boolean>(EXPERT_IS_ONLINE);

	/**
	 * Only index 0 is read here, by isActiveMobile.
	 */
	public static final String[]												phoneTypes						= { "stationary", "stationary", "mobile" };

	/**
	 * Guard flag: a call to setExpertProfile that arrives while another is still running returns
	 * without storing anything.
	 */
	private static boolean															cachedExpertProfileSgtarted;
	/**
	 * Same guard for setUser.
	 */
	private static boolean															setUserStarted;

	public static void setExpertIsOnline( final Boolean isOnline )
	{
		Hawk.put(EXPERT_IS_ONLINE, isOnline);
		cachedIsOnline.set(isOnline);
		cachedIsOnline.invalidate();
	}

	public static void setRefreshRate( final Integer refreshRate )
	{
		Hawk.put(REFRESH_RATE, refreshRate);
		cachedRefreshRate.set(refreshRate);
		cachedRefreshRate.invalidate();
	}

	/**
	 * Unlike the online flag and refresh rate, this setter has no direct Hawk.put, and
	 * getExpertServices does not read this wrapper.
	 */
	public static void setExpertServices( final Services services )
	{
		cachedExpertServices.set(services);
		cachedExpertServices.invalidate();
	}

	public static void setExpertProfile( final ExpertProfile user )
	{
		if (!cachedExpertProfileSgtarted)
		{
			cachedExpertProfileSgtarted = true;
			cachedExpertProfile.set(user);
			cachedExpertProfile.invalidate();
			cachedExpertProfileSgtarted = false;
		}
	}

	public static void setUser( final String email, final String loginKey )
	{
		if (!setUserStarted)
		{
			setUserStarted = true;
			Hawk.put(CURRENT_USER, email);
			Hawk.put(CURRENT_PASSWORD, loginKey);
			setUserStarted = false;
		}
	}

	/**
	 * A null token clears the stored token, as doLogoutErase does.
	 */
	public static void setCurrentToken( final ReaderToken currentToken )
	{
		// A null token skips the direct Hawk.put and goes only through the wrapper.
		if (currentToken == null)
		{
			cachedCurrentToken.set(null);
			cachedCurrentToken.invalidate();
			return;
		}

		Hawk.put(CURRENT_TOKEN, currentToken);
		cachedCurrentToken.set(currentToken);
		cachedCurrentToken.invalidate();
	}

	/**
	 * Clears in this order: profile, then token, then credentials, each through its own setter and
	 * guard.
	 */
	public static void doLogoutErase()
	{
		setExpertProfile(null);

		setCurrentToken(null);
		setUser(null, null);
	}

	/**
	 * True only when both username and password are null; a stored username with no password does
	 * not count as guest mode.
	 */
	public static boolean isInGuestMode()
	{
		return getUsername() == null && getPassword() == null;
	}

	/**
	 * True when there is no profile, no default phone type, or a type other than phoneTypes[0],
	 * compared ignoring case; for example "mobile" gives true and "STATIONARY" gives false.
	 */
	public static boolean isActiveMobile()
	{
		final ExpertProfile expert = getExpertProfile();
		return expert == null || expert.getAcivePhoneType() == null ||
				!expert.getAcivePhoneType().equalsIgnoreCase(phoneTypes[0]);
	}

	public static ReaderToken getCurrentToken()
	{
		return cachedCurrentToken.get();
	}

	public static ExpertProfile getExpertProfile()
	{
		return cachedExpertProfile.get();
	}

	/**
	 * Wraps the profile's current list in a new Services object on each call; returns null when no
	 * profile is stored.
	 */
	public static Services getExpertServices()
	{
		final ExpertProfile expertProfile = getExpertProfile();
		if (expertProfile == null)
			return null;

		return new Services(expertProfile.getServices());
	}

	public static String getUsername()
	{
		return Hawk.get(CURRENT_USER);
	}

	public static String getPassword()
	{
		return Hawk.get(CURRENT_PASSWORD);
	}

	public static Integer getRefreshRate()
	{
		return cachedRefreshRate.get();
	}

	public static Boolean getExpertIsOnline()
	{
		return cachedIsOnline.get();
	}

}
