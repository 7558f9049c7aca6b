/*
 * Country codes with English display names, looked up by name through fromValue, falling back to
 * DE, or to UK when DebugMenu.isCircle() is true.
 */
package com.velmeren.shared;

import br.com.zbra.androidlinq.Linq;

import com.velmeren.shared.app.ui.debugMenu.DebugMenu;

public enum RegistrationCountry {
    GB("United Kingdom"), UK("United Kingdom"), AU("Australia"), CA("Canada"), IE("Ireland"), US("USA"),

    DE("Germany"), AD("Andorra"), AE("Emirates"), AT("Austria"), BA("Bosn.-Herzeg."), BE("Belgium"), BG("Bulgaria"),
    BY("Belarus"), CH("Switzerland"), CY("Cyprus"), DK("Denmark"), EG("Egypt"), ES("Spain"), FI("Finland"), FR("France"),
    GR("Greece"), HK("Hongkong"), HR("Croatia"), HU("Hungary"), IN("India"), IS("Iceland"), IT("Italy "), KE("Kenya"),
    LI("Liechtenstein"), LT("Lithuania"), LU("Luxembourg"), MC("Monaco"), MD("Moldavia"), MT("Malta"),MY("Malaysia"),
    NG("Nigeria"), NL("Netherlands"), NO("Norway"), NZ("New Zealand"), PK("Pakistan"), PL("Poland"), PT("Portugal"),
    SE("Sweden"), SG("Singapore"), SK("Slovakia"), TR("Turkey"), VA("Vatican "), YU("Serb.-Monten."), ZA("South Africa");

    public final String value;

    RegistrationCountry(String countryName) {
        value = countryName;
    }

    public static RegistrationCountry fromValue(String country) {
        String preparedCountry = country != null ? country.replace("\u0130", "I").replace("\u0130".toLowerCase(), "i") : "Deutschland";
        return Linq.stream(RegistrationCountry.values())
                .where(o -> o.value.equalsIgnoreCase(preparedCountry) || o.value.trim().equalsIgnoreCase(preparedCountry))
                .firstOrDefault(DebugMenu.isCircle() ? UK : DE);
    }
}
