/*
 * Loads the app's list of bundled ringtone sounds once, off the main thread, and keeps it in
 * memory for later calls. getAllRingtones checks the cached list. When the list is empty, it runs
 * buildRingtones on the IO dispatcher, stores the result in ringtones, and then calls the caller's
 * callback on the main thread. When the list is already filled, it calls the callback straight
 * away. buildRingtones makes one entry per raw audio resource through RingtoneList.addRingtone,
 * pairing a display title with a duration from RawResources.durationOf, the resource id and a play
 * icon. Exceptions thrown while loading go to a logging exception handler instead of the thread's
 * default uncaught-exception handling.
 */
package ringtone.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import model.RingtoneItem
import app.ringtone.RingtoneList
import com.seldelia.emre.ringtones.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Being an AndroidViewModel, it holds the Application rather than an Activity, so buildRingtones
 * can reach resources through getApplication without holding on to a screen.
 */
class RingtoneViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Extending AbstractCoroutineContextElement with the CoroutineExceptionHandler key is what
     * lets an instance be added to a dispatcher with "+", as getAllRingtones does. The coroutine
     * machinery then finds it in the context and calls it for exceptions that reach the root
     * coroutine uncaught.
     */
    private class LoggingExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Only logs the exception. It does not retry, does not call the caller's callback and does
         * not touch ringtones, so after a failed load the list stays as it was.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            // Logs only the exception's toString at info level under the tag "testingList". The
            // full stack trace appears only in the printStackTrace output above.
            Log.i("testingList", "$exception")
        }
    }

    /**
     * Serves as the cache, and emptiness is the only signal that a load is still needed. It starts
     * empty and is replaced as a whole by the list buildRingtones returns, not filled in place.
     * Because it is a public var, outside code can swap or change it. Making it non-empty from
     * outside makes getAllRingtones skip loading.
     */
    var ringtones: ArrayList<RingtoneItem> = ArrayList()

    /**
     * The callback receives no data; callers read ringtones once it runs. On the loading path it
     * runs later on the main thread, after this method has returned. On the cached path it runs
     * right away, on the caller's thread, before this method returns.
     */
    fun getAllRingtones(onLoaded: () -> Unit) {
        // A failed load or a build that yields an empty list both leave ringtones empty, so the
        // next call tries the whole load again. A second call made while a load is still running
        // also sees an empty list and starts its own load. Each such load assigns its own new
        // list, and each callback runs after its own load.
        if (ringtones.isEmpty()) {
            // GlobalScope ties this coroutine to no lifecycle, so the load is not cancelled when
            // the ViewModel is cleared, and onLoaded can still run after that. Adding
            // exceptionHandler to this root launch is what routes a failure to
            // LoggingExceptionHandler.
            GlobalScope.launch(Dispatchers.Main + exceptionHandler) {
                // the list is built and stored off the main thread; the callback runs on main
                async(Dispatchers.IO + exceptionHandler) {
                    // The assignment happens on the IO thread only after buildRingtones has filled
                    // its local list. So ringtones always points either to the earlier list or to
                    // the complete new one, never to a list still being filled.
                    ringtones = buildRingtones()
                }.await()
                // This line is reached only if the async block finished without throwing. If
                // buildRingtones threw, await rethrows that exception here, the launched coroutine
                // fails, and the handler logs it, so onLoaded is skipped.
                onLoaded()
            }
        } else {
            // No thread switch happens here. If the caller is not on the main thread, the callback
            // runs on that thread too.
            onLoaded()
        }
    }

    /**
     * Runs on the IO dispatcher when called from getAllRingtones. It asks RawResources.durationOf
     * once per entry, one after another, so loading takes longer as entries are added. It builds a
     * fresh local list every time and returns it, so it never changes ringtones itself.
     */
    private fun buildRingtones(): ArrayList<RingtoneItem> {
        // The Application is used both as the context for the duration lookups and for resolving
        // the raw resource ids passed in each call below.
        val app = getApplication<Application>()
        // Each addRingtone call below receives this list as its last argument, and the filled list
        // is returned at the end.
        val list = ArrayList<RingtoneItem>()

        // Each call passes the same raw id twice, once to RawResources.durationOf and once on its
        // own. Both must name the same resource, so when renaming or swapping a sound, change both
        // on that line. The display title is a separate literal and does not change with the
        // resource name.
        RingtoneList.addRingtone("Yunus Emre Final", RawResources.durationOf(app, R.raw.yunus_emre_final, app), R.raw.yunus_emre_final, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Yunus Emre Gel", RawResources.durationOf(app, R.raw.yunus_emre_gel, app), R.raw.yunus_emre_gel, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Yunus Emre Sohbet", RawResources.durationOf(app, R.raw.yunus_emre_sohbet, app), R.raw.yunus_emre_sohbet, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Yunus Emre Yeni", RawResources.durationOf(app, R.raw.yunus_emre_yeni, app), R.raw.yunus_emre_yeni, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Yunus Emre 1", RawResources.durationOf(app, R.raw.yunus_emre1, app), R.raw.yunus_emre1, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Yunus Emre 2", RawResources.durationOf(app, R.raw.yunus_emre2, app), R.raw.yunus_emre2, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Yunus Emre 3", RawResources.durationOf(app, R.raw.yunus_emre3, app), R.raw.yunus_emre3, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Yunus Turkish Tone", RawResources.durationOf(app, R.raw.yunus_turkish_tone, app), R.raw.yunus_turkish_tone, R.drawable.ic_play, list)



        // The blank lines above only separate the calls in the source. These entries go into the
        // same list, right after the previous ones, in call order.
        RingtoneList.addRingtone("Barbaros Ringtone", RawResources.durationOf(app, R.raw.barbaros_ringtone, app), R.raw.barbaros_ringtone, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Barbaros Sword Mediterranean", RawResources.durationOf(app, R.raw.barbaros_sword_mediterranean, app), R.raw.barbaros_sword_mediterranean, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Dirilis Osman Music", RawResources.durationOf(app, R.raw.dirilis_osman_music, app), R.raw.dirilis_osman_music, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Ertugrul Gazi Arabic", RawResources.durationOf(app, R.raw.ertugrul_gazi_arabic, app), R.raw.ertugrul_gazi_arabic, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Ertugrul Ghazi Ringtone", RawResources.durationOf(app, R.raw.ertugrul_ghazi_ringtone, app), R.raw.ertugrul_ghazi_ringtone, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Gel Gor Beni Son", RawResources.durationOf(app, R.raw.gel_gor_beni_son, app), R.raw.gel_gor_beni_son, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Gel Gor Beni 1", RawResources.durationOf(app, R.raw.gel_gor_beni1, app), R.raw.gel_gor_beni1, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Gel Gor Beni 2", RawResources.durationOf(app, R.raw.gel_gor_beni2, app), R.raw.gel_gor_beni2, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Kurlus Osman Ottoman Theme", RawResources.durationOf(app, R.raw.kurlus_osman_the_ottoman_theme, app), R.raw.kurlus_osman_the_ottoman_theme, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Kurulus Osman Theme", RawResources.durationOf(app, R.raw.kurulus_osman_theme, app), R.raw.kurulus_osman_theme, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Flute", RawResources.durationOf(app, R.raw.turkish_flute, app), R.raw.turkish_flute, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Nay Instrumental Ringtone", RawResources.durationOf(app, R.raw.turkish_nay_instrumental_ringtone, app), R.raw.turkish_nay_instrumental_ringtone, R.drawable.ic_play, list)



        // Another group of calls into the same list. As elsewhere in this method, each entry uses
        // R.drawable.ic_play as its icon, whatever the sound.
        RingtoneList.addRingtone("Ana El Bdo", RawResources.durationOf(app, R.raw.ana_el_bdo, app), R.raw.ana_el_bdo, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Apachi Turkish Music", RawResources.durationOf(app, R.raw.apachi_turkish_music, app), R.raw.apachi_turkish_music, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Arabic Music", RawResources.durationOf(app, R.raw.arabic_music, app), R.raw.arabic_music, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Arabic Tone", RawResources.durationOf(app, R.raw.arabic_tone, app), R.raw.arabic_tone, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Bels Ringtone", RawResources.durationOf(app, R.raw.bels_ringtone, app), R.raw.bels_ringtone, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Bels Ringtones", RawResources.durationOf(app, R.raw.bels_ringtones, app), R.raw.bels_ringtones, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Best Arabic Music", RawResources.durationOf(app, R.raw.best_arabic_music, app), R.raw.best_arabic_music, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Best Ringtone", RawResources.durationOf(app, R.raw.best_ringtone, app), R.raw.best_ringtone, R.drawable.ic_play, list)
        RingtoneList.addRingtone("DJ Smash Slubwave", RawResources.durationOf(app, R.raw.dj_smash_clubwave, app), R.raw.dj_smash_clubwave, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Ertugrul Death Tune", RawResources.durationOf(app, R.raw.ertugrul_death_tunemp3, app), R.raw.ertugrul_death_tunemp3, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Fajar Alarm", RawResources.durationOf(app, R.raw.fajar_alarm, app), R.raw.fajar_alarm, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Flute Malayalam", RawResources.durationOf(app, R.raw.flute_malayalam, app), R.raw.flute_malayalam, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Husen", RawResources.durationOf(app, R.raw.husen, app), R.raw.husen, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Islamic Tone", RawResources.durationOf(app, R.raw.islamic_tone, app), R.raw.islamic_tone, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Kul DJ Kantik", RawResources.durationOf(app, R.raw.kul_dj_kantik, app), R.raw.kul_dj_kantik, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Muslim Prayer", RawResources.durationOf(app, R.raw.muslim_prayer, app), R.raw.muslim_prayer, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Names Of Allah", RawResources.durationOf(app, R.raw.names_of_allah, app), R.raw.names_of_allah, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Qaseeda Burdah", RawResources.durationOf(app, R.raw.qaseeda_burdah, app), R.raw.qaseeda_burdah, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Such a Whole", RawResources.durationOf(app, R.raw.such_a_whole, app), R.raw.such_a_whole, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Top New Ringtone", RawResources.durationOf(app, R.raw.top_new_ringtone, app), R.raw.top_new_ringtone, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Mix", RawResources.durationOf(app, R.raw.turkish_mix, app), R.raw.turkish_mix, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Music", RawResources.durationOf(app, R.raw.turkish_music, app), R.raw.turkish_music, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Music Sound", RawResources.durationOf(app, R.raw.turkish_music_sound, app), R.raw.turkish_music_sound, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish New", RawResources.durationOf(app, R.raw.turkish_new, app), R.raw.turkish_new, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Ringtone", RawResources.durationOf(app, R.raw.turkish_ringtone, app), R.raw.turkish_ringtone, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Ringtone Nokia", RawResources.durationOf(app, R.raw.turkish_ringtone_nokia, app), R.raw.turkish_ringtone_nokia, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Romantic Ringtone", RawResources.durationOf(app, R.raw.turkish_romantic_ringtone, app), R.raw.turkish_romantic_ringtone, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Saz Ruhumda", RawResources.durationOf(app, R.raw.turkish_saz_ruhumda, app), R.raw.turkish_saz_ruhumda, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Song", RawResources.durationOf(app, R.raw.turkish_song, app), R.raw.turkish_song, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Sound", RawResources.durationOf(app, R.raw.turkish_sound, app), R.raw.turkish_sound, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Violin Ringtone", RawResources.durationOf(app, R.raw.turkish_violin_ringtone, app), R.raw.turkish_violin_ringtone, R.drawable.ic_play, list)
        // From here the titles start again near the start of the alphabet. Nothing in this method
        // sorts the entries, so they reach the list in exactly the order these calls are written.
        RingtoneList.addRingtone("Age of Empires", RawResources.durationOf(app, R.raw.age_of_empires, app), R.raw.age_of_empires, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Ask Laftan", RawResources.durationOf(app, R.raw.ask_laftan, app), R.raw.ask_laftan, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Besiktasim Sevmisiz", RawResources.durationOf(app, R.raw.besiktasim_sevmisiz, app), R.raw.besiktasim_sevmisiz, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Birds of Happiness", RawResources.durationOf(app, R.raw.birds_of_happiness, app), R.raw.birds_of_happiness, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Brave and Beautiful", RawResources.durationOf(app, R.raw.brave_and_beautiful, app), R.raw.brave_and_beautiful, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Bu Sehir Arkandan", RawResources.durationOf(app, R.raw.bu_sehir_arkandan, app), R.raw.bu_sehir_arkandan, R.drawable.ic_play, list)
        RingtoneList.addRingtone("DJ Simple Babile", RawResources.durationOf(app, R.raw.dj_simple_babile, app), R.raw.dj_simple_babile, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Dolunay Piano", RawResources.durationOf(app, R.raw.dolunay_piano, app), R.raw.dolunay_piano, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Elif Dedim Ney", RawResources.durationOf(app, R.raw.elif_dedim_ney, app), R.raw.elif_dedim_ney, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Enes Batur Dolunay", RawResources.durationOf(app, R.raw.enes_batur_dolunay, app), R.raw.enes_batur_dolunay, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Erkenci Kus Can Geliyor", RawResources.durationOf(app, R.raw.erkenci_kus_can_geliyor, app), R.raw.erkenci_kus_can_geliyor, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Estergon Kalesi", RawResources.durationOf(app, R.raw.estergon_kalesi, app), R.raw.estergon_kalesi, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Facker Turkish Song", RawResources.durationOf(app, R.raw.facker_turkish_song, app), R.raw.facker_turkish_song, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Forbidden", RawResources.durationOf(app, R.raw.forbidden, app), R.raw.forbidden, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Forbidden Love", RawResources.durationOf(app, R.raw.forbidden_love, app), R.raw.forbidden_love, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Harbiye Marsi Tufi", RawResources.durationOf(app, R.raw.harbiye_marsi_tufi, app), R.raw.harbiye_marsi_tufi, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Harmane Baba Female", RawResources.durationOf(app, R.raw.harmane_baba_female, app), R.raw.harmane_baba_female, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Hercai Dizi Muzikleri", RawResources.durationOf(app, R.raw.hercai_dizi_muzikleri, app), R.raw.hercai_dizi_muzikleri, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Intikam", RawResources.durationOf(app, R.raw.intikam, app), R.raw.intikam, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Istanbullu Gelin", RawResources.durationOf(app, R.raw.istanbullu_gelin, app), R.raw.istanbullu_gelin, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Janam Bash Turkish", RawResources.durationOf(app, R.raw.janam_bash_turkish, app), R.raw.janam_bash_turkish, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Kalan Kalir", RawResources.durationOf(app, R.raw.kalan_kalir, app), R.raw.kalan_kalir, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Karayaanum", RawResources.durationOf(app, R.raw.karayaanum, app), R.raw.karayaanum, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Kurt Seyit Ve Sura", RawResources.durationOf(app, R.raw.kurt_seyit_ve_sura, app), R.raw.kurt_seyit_ve_sura, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Leyla Ile Mecnun", RawResources.durationOf(app, R.raw.leyla_ile_mecnun, app), R.raw.leyla_ile_mecnun, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Leyla Mecnun Mix", RawResources.durationOf(app, R.raw.leyla_mecnun_mix, app), R.raw.leyla_mecnun_mix, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Magnificent Century Kosem", RawResources.durationOf(app, R.raw.magnificent_century_kosem, app), R.raw.magnificent_century_kosem, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Medcezir Turkey Song", RawResources.durationOf(app, R.raw.medcezir_turkey_song, app), R.raw.medcezir_turkey_song, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Muhte Em Zil Sesi", RawResources.durationOf(app, R.raw.muhte_em_zil_sesi, app), R.raw.muhte_em_zil_sesi, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Nice Ringtone Turkis", RawResources.durationOf(app, R.raw.nice_ringtone_turkis, app), R.raw.nice_ringtone_turkis, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Oriantel Poisen", RawResources.durationOf(app, R.raw.oriantel_poisen, app), R.raw.oriantel_poisen, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Ottoman", RawResources.durationOf(app, R.raw.ottoman, app), R.raw.ottoman, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Oayitaht Abdulhamid", RawResources.durationOf(app, R.raw.payitaht_abdulhamid, app), R.raw.payitaht_abdulhamid, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Penny Latino", RawResources.durationOf(app, R.raw.penny_latino, app), R.raw.penny_latino, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Ringtone Turkish", RawResources.durationOf(app, R.raw.ringtone_turkish, app), R.raw.ringtone_turkish, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Sefirin Kizi", RawResources.durationOf(app, R.raw.sefirin_kizi, app), R.raw.sefirin_kizi, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Siyah Beyaz Ask", RawResources.durationOf(app, R.raw.siyah_beyaz_ask, app), R.raw.siyah_beyaz_ask, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Sunshine Girl", RawResources.durationOf(app, R.raw.sunshine_girl, app), R.raw.sunshine_girl, R.drawable.ic_play, list)
        RingtoneList.addRingtone("The Insider", RawResources.durationOf(app, R.raw.the_insider, app), R.raw.the_insider, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Getara", RawResources.durationOf(app, R.raw.turkish_getara, app), R.raw.turkish_getara, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Melody", RawResources.durationOf(app, R.raw.turkish_melody, app), R.raw.turkish_melody, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Nokia", RawResources.durationOf(app, R.raw.turkish_nokia, app), R.raw.turkish_nokia, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Ringtone 1", RawResources.durationOf(app, R.raw.turkish_ringtone1, app), R.raw.turkish_ringtone1, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Ringtone 2", RawResources.durationOf(app, R.raw.turkish_ringtone2, app), R.raw.turkish_ringtone2, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Ringtone 3", RawResources.durationOf(app, R.raw.turkish_ringtone3, app), R.raw.turkish_ringtone3, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Ringtone 4", RawResources.durationOf(app, R.raw.turkish_ringtone4, app), R.raw.turkish_ringtone4, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Ringtone 5", RawResources.durationOf(app, R.raw.turkish_ringtone5, app), R.raw.turkish_ringtone5, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Saz", RawResources.durationOf(app, R.raw.turkish_saz, app), R.raw.turkish_saz, R.drawable.ic_play, list)
        RingtoneList.addRingtone("Turkish Villain", RawResources.durationOf(app, R.raw.turkish_villain, app), R.raw.turkish_villain, R.drawable.ic_play, list)
        // A new sound needs a file among the raw resources so that its R.raw id exists, because
        // those ids are generated from the resources and a missing one stops the build. Add its
        // call before the return so it is included in the list.
        RingtoneList.addRingtone("Violin Turkish", RawResources.durationOf(app, R.raw.violin_turkish, app), R.raw.violin_turkish, R.drawable.ic_play, list)

        // The caller stores this whole list in ringtones in one assignment once it is complete.
        return list
    }

    /**
     * Although declared after the methods, this property is set while the object is constructed.
     * getAllRingtones can only be called on a built instance, so the handler is always in place
     * before any launch uses it.
     */
    private val exceptionHandler = LoggingExceptionHandler()
}
