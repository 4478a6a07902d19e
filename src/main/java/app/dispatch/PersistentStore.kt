package app.dispatch

import android.content.Context
import android.content.SharedPreferences
import app.util.signals.ChangeNotifier
import app.util.signals.connect
import app.util.time.Initializer
import app.util.time.currentMillis
import app.util.time.millis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.metrix.internal.utils.common.Time
import kotlin.reflect.KProperty

/**
 * Shared preferences wrapper for plain values.
 * Also provides persisted structures such as lists and maps, through
 * [ObservableList] and [ObservableMap], which are stored as JSON.
 */
class PersistentStore(
    private val moshi: JsonProvider,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Structures kept in this [PersistentStore] write their pending changes
     * to the editor through this interface.
     */
    interface EditorWriter {
        fun writeTo(
            editor: SharedPreferences.Editor
        )
    }

    private val values = mutableMapOf<String, EditorWriter>() // Persisted lists and maps by preference key
    private val changeNotifier = ChangeNotifier<Boolean>() // Emits whenever stored data changes
    /**
     * This one adapter reads and writes the "_expire" companion maps of every StoredMap.
     */
    private val mapAdapter = lazy {
        val mapType = Types.newParameterizedType(
            MutableMap::class.java, String::class.java, Long::class.javaObjectType // For reading Maps with String key and Long value
        )
        moshi.adapter<Map<String, Long>>(mapType)
    }
    val pendingValues = mutableMapOf<String, Any>()
    val pendingRemovals = mutableSetOf<String>()

    constructor(
        moshi: JsonProvider,
        context: Context
    ) : this(moshi, context.getSharedPreferences("metrix_store", Context.MODE_PRIVATE))

    /**
     * Listens to [changeNotifier], debounced by [SYNC_DELAY], and writes all
     * pending changes to disk in one batch to limit disk writes.
     */
    init {
        Initializer.ensureInitialized()
        changeNotifier.debounced(SYNC_DELAY).connect {
            Initializer.ensureInitialized()
            val editor = sharedPreferences.edit()
            // Each list and map writes itself only when it is dirty, so untouched structures cost
            // nothing here.
            values.values.forEach { it.writeTo(editor) }
            // Only String, Int, Long, Boolean and Float reach the editor; a pending value of any
            // other type is skipped and never persisted.
            pendingValues.forEach { (key, value) ->
                when (value) {
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Float -> editor.putFloat(key, value)
                }
            }
            pendingRemovals.forEach { editor.remove(it) }
            editor.apply()
            // Clearing after apply() is what makes reads fall through to sharedPreferences, whose
            // in-memory copy apply() has already updated.
            pendingValues.clear()
            pendingRemovals.clear()
        }
    }

    /**
     * These accessors first read the value from [pendingValues] and, if it is not
     * found there, from [sharedPreferences].
     *
     * Keys pending removal and values of another type return the default value.
     */
    fun getBoolean(key: String, def: Boolean): Boolean {
        // A pending removal hides whatever is still on disk for this key until the sync applies
        // it.
        if (pendingRemovals.contains(key)) return def
        // Unsynced writes live only in pendingValues until the debounced sync, so they are checked
        // before disk. A pending value of another type falls through to the stored value.
        return pendingValues[key] as? Boolean ?: sharedPreferences.getBoolean(key, def)
    }

    fun getInt(key: String, def: Int): Int {
        if (pendingRemovals.contains(key)) return def
        return pendingValues[key] as? Int ?: sharedPreferences.getInt(key, def)
    }

    fun getString(key: String, default: String): String {
        if (pendingRemovals.contains(key)) return default
        // SharedPreferences may return null, so fall back to the default value
        return pendingValues[key] as? String ?: sharedPreferences.getString(key, default) ?: default
    }

    /**
     * Does not write to shared preferences directly; the value is put into
     * [pendingValues] and written to disk on the next sync.
     */
    fun putString(key: String, value: String) = storePending(key, value)

    /**
     * Stores the value as pending and notifies [changeNotifier] about the change.
     */
    private fun storePending(key: String, value: Any) {
        pendingValues[key] = value
        // Storing a value cancels any pending removal of the same key, so the two pending
        // collections never share a key.
        pendingRemovals.remove(key)
        changeNotifier.markChanged(true)
    }

    // Delegation functions
    fun booleanPref(key: String, default: Boolean) = BooleanPref(key, default)
    fun intPref(key: String, default: Int) = IntPref(key, default)
    fun stringPref(key: String, default: String) = StringPref(key, default)
    /**
     * No adapter is passed, so each get and set resolves one from objectClass.
     */
    fun <T> objectPref(key: String, default: T, clazz: Class<T>) = ObjectPref(
        key,
        default,
        null,
        clazz
    )

    /**
     * Creates new persistent list with given key.
     * If the key already exists, returns the existing list.
     */
    fun <T> persistedList(preferenceKey: String, valueType: Class<T>, objectAdapter: Any? = null): ObservableList<T> {
        @Suppress("UNCHECKED_CAST")
        if (preferenceKey in values)
            // An existing structure is returned as is: the requested valueType is not checked and
            // objectAdapter is not registered again.
            return values[preferenceKey] as ObservableList<T>

        // Register the given adapter with moshi before creating the list
        objectAdapter?.let { adapter ->
            moshi.configure {
                it.add(objectAdapter)
            }
        }
        val newList = StoredList(preferenceKey, valueType)
        values[preferenceKey] = newList
        return newList
    }

    fun <T> persistedMap(preferenceKey: String, valueType: Class<T>, timeout: Time? = null) = createPersistedMap(preferenceKey, valueType, null, timeout)
    fun <T> createPersistedMap(preferenceKey: String, valueType: Class<T>, objectAdapter: Any?, timeout: Time?): ObservableMap<T> {
        @Suppress("UNCHECKED_CAST")
        var map: StoredMap<T>?
        if (preferenceKey in values)
            // The key must not already belong to a list, or this cast fails.
            map = values[preferenceKey] as StoredMap<T>
        else {
            // Register the given adapter with moshi before creating the map
            objectAdapter?.let { adapter ->
                moshi.configure {
                    it.add(objectAdapter)
                }
            }
            map = StoredMap(preferenceKey, valueType, timeout)
            values[preferenceKey] = map
        }
        // refreshExpiry() only sets the dirty flag, so the change must be signalled here to
        // schedule the sync that prunes the expired entries.
        if(map.refreshExpiry()) changeNotifier.markChanged(true) // So it will be marked as changed

        return map
    }

    private fun resolveMapAdapter() = mapAdapter.value

    inner class BooleanPref(val key: String, val defaultValue: Boolean) : PersistedItem<Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = get()
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = set(value)
        override fun get(): Boolean = getBoolean(key, defaultValue)
        override fun set(value: Boolean) = storePending(key, value)
    }

    inner class IntPref(val key: String, val defaultValue: Int) : PersistedItem<Int> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Int = get()
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) = set(value)
        override fun get(): Int = getInt(key, defaultValue)
        override fun set(value: Int) = storePending(key, value)
    }

    inner class StringPref(val key: String, val default: String) : PersistedItem<String> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String = get()
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = set(value)
        override fun get(): String = getString(key, default)
        override fun set(value: String) = storePending(key, value)
    }

    inner class ObjectPref<T>(
        val key: String,
        val defaultValue: T,
        val adapter: JsonAdapter<T>?,
        val objectClass: Class<T>?
    ) : PersistedItem<T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = get()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = set(value)

        // Reads the JSON from pending values or shared preferences; if nothing is found, returns the default value
        override fun get(): T {
            return try {
                (pendingValues[key] as? String ?: sharedPreferences.getString(key, null))?.let {
                    (adapter ?: objectClass?.let { clazz -> moshi.adapterFor(clazz).nullSafe() } ?: return defaultValue)
                        .fromJson(it) ?: defaultValue
                } ?: defaultValue
            } catch (e: Exception) {
                Logger.error("Utils", e)
                defaultValue
            }
        }

        override fun set(value: T) {
            try {
                // With neither an adapter nor objectClass nothing is stored. Otherwise the JSON
                // goes through putString and so waits for the next sync.
                val json = (adapter ?: objectClass?.let { moshi.adapterFor(it) } ?: return).toJson(value)
                putString(key, json)
            } catch (e: Exception) {
                Logger.error("Utils", e)
            }
        }
    }

    /**
     * A moshi-based implementation of [ObservableList] whose items are stored
     * as JSON in [sharedPreferences].
     */
    inner class StoredList<T>(
        private val preferenceKey: String,
        private val valueType: Class<T>
    ) : ObservableList<T>, EditorWriter {
        private val adapterLazy = lazy {
            moshi.adapter<List<T>>(
                Types.newParameterizedType(
                    MutableList::class.java,
                    valueType
                )
            )
        }
        private val listLazy: Lazy<MutableList<T>> = lazy {
            sharedPreferences.getString(preferenceKey, null)?.let { string ->
                try {
                    // A stored JSON null also yields an empty list through the elvis below.
                    // Unparseable JSON is logged and replaced by an empty list, which overwrites
                    // the stored data on the next write.
                    adapterLazy.value.fromJson(string)?.toMutableList()
                } catch (e: Exception) {
                    Logger.error("Utils", e)
                    mutableListOf()
                }
            } ?: mutableListOf()
        }

        /**
         * The list is read and parsed on first access, not when it is constructed.
         */
        val list: MutableList<T> by listLazy
        private var dirty = false

        override val size: Int
            get() = list.size

        override fun contains(element: T): Boolean = list.contains(element)
        override fun containsAll(elements: Collection<T>): Boolean = list.containsAll(elements)
        override fun get(index: Int): T = list[index]
        override fun indexOf(element: T): Int = list.indexOf(element)
        override fun isEmpty(): Boolean = list.isEmpty()
        /**
         * Changes made through the returned iterator do not call notifyChanged, so callers must
         * call it themselves.
         */
        override fun iterator(): MutableIterator<T> = list.iterator()
        override fun lastIndexOf(element: T): Int = list.lastIndexOf(element)
        override fun listIterator(): MutableListIterator<T> = list.listIterator()
        override fun listIterator(index: Int): MutableListIterator<T> = list.listIterator(index)
        /**
         * Changes through the sub-list bypass notifyChanged in the same way.
         */
        override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> = list.subList(fromIndex, toIndex)
        override fun toString(): String = list.toString()

        // Marks the list as changed so it gets written on the next sync
        override fun notifyChanged() {
            dirty = true
            changeNotifier.markChanged(true)
        }

        // Called on each sync; the whole list is written only if it changed
        // since the last write, then dirty is reset to avoid rewriting it
        override fun writeTo(editor: SharedPreferences.Editor) {
            if (dirty) {
                // A copy of the list is serialized, so the JSON reflects the list as it was at
                // sync time.
                editor.putString(preferenceKey, adapterLazy.value.toJson(list.toList()))
                dirty = false
            }
        }

        // Notify changes after calling any modification call
        override fun add(element: T): Boolean =
            list.add(element).also {
                notifyChanged()
            }

        override fun add(index: Int, element: T) {
            list.add(index, element)
            notifyChanged()
        }

        override fun addAll(index: Int, elements: Collection<T>): Boolean =
            list.addAll(index, elements).also {
                notifyChanged()
            }

        override fun addAll(elements: Collection<T>): Boolean =
            list.addAll(elements).also {
                notifyChanged()
            }

        override fun clear() {
            list.clear()
            notifyChanged()
        }

        override fun retainAll(elements: Collection<T>): Boolean =
            list.retainAll(elements).also {
                notifyChanged()
            }

        override fun set(index: Int, element: T): T =
            list.set(index, element).also {
                notifyChanged()
            }

        override fun removeAll(elements: Collection<T>): Boolean =
            list.removeAll(elements).also {
                notifyChanged()
            }

        override fun remove(element: T): Boolean =
            list.remove(element).also {
                notifyChanged()
            }

        override fun removeAt(index: Int): T =
            list.removeAt(index).also {
                notifyChanged()
            }

    }

    /**
     * A map of String keys to values, stored as JSON via [adapterLazy] in [sharedPreferences].
     * If a time is given, each key also gets an expiry time, stored under the key with an "_expire" suffix.
     */
    inner class StoredMap<T>(private val preferenceKey: String, private val valueType: Class<T>, private val time: Time?) : ObservableMap<T>, EditorWriter {

        private val adapterLazy = lazy { moshi.adapter<Map<String, T>>(Types.newParameterizedType(MutableMap::class.java, String::class.java, valueType)) }
        private val backingLazy: Lazy<MutableMap<String, T>> = lazy {
            sharedPreferences.getString(preferenceKey, null)?.let { string ->
                try {
                    adapterLazy.value.fromJson(string)?.toMutableMap()
                } catch (e: Exception) {
                    Logger.error("Utils", e)
                    mutableMapOf()
                }
            } ?: mutableMapOf()
        }
        // Expiry time of each key, in milliseconds
        private val expiryLazy: Lazy<MutableMap<String, Long>> = lazy {
            // Expiry times are kept under a separate key with an "_expire" suffix, next to the
            // entries themselves.
            sharedPreferences.getString(preferenceKey + "_expire", null)?.let { string ->
                try {
                    mapAdapter.value.fromJson(string)?.toMutableMap()
                } catch (e: Exception) {
                    Logger.error("Utils", e)
                    mutableMapOf()
                }
            } ?: mutableMapOf()
        }

        val backing by backingLazy
        val expiry by expiryLazy
        private var dirty = false

        fun markDirty() {
            dirty = true
            changeNotifier.markChanged(true)
        }

        // Called on each sync; the whole map is written only if it changed
        // since the last write, then dirty is reset to avoid rewriting it
        override fun writeTo(editor: SharedPreferences.Editor) {
            // Expired entries are pruned only here. Until a dirty write runs, get() and
            // containsKey() still return them.
            if (dirty) {
                // Prune expired entries
                val now = currentMillis()
                // The set is created only when a key has expired, and keys are removed after the
                // loop so the expiry map is not changed while it is being iterated.
                var removeKeys: MutableSet<String>? = null
                expiry.forEach {
                    // The bound is inclusive. For example, with a time of 60000 ms, an entry put
                    // at 10000 ms expires at 70000 and is pruned by the first dirty write at now
                    // >= 70000.
                    if ((now) >= (it.value))
                        (removeKeys ?: mutableSetOf<String>().also { keys -> removeKeys = keys }) += it.key
                }
                removeKeys?.forEach {
                    expiry.remove(it)
                    backing.remove(it)
                }

                // Write the entries and their expiry times
                editor.putString(preferenceKey, adapterLazy.value.toJson(backing))
                // The expiry map is written even for maps without a time; in that case it stays
                // empty.
                editor.putString(preferenceKey + "_expire", resolveMapAdapter().toJson(expiry))
                dirty = false
            }
        }

        override val size: Int
            get() = backing.size

        override val entries: MutableSet<MutableMap.MutableEntry<String, T>>
            get() = backing.entries

        override val keys: MutableSet<String>
            get() = backing.keys

        override val values: MutableCollection<T>
            get() = backing.values

        override fun containsKey(key: String): Boolean = backing.containsKey(key)
        override fun containsValue(value: T): Boolean = backing.containsValue(value)
        override fun get(key: String): T? = backing[key]
        override fun isEmpty(): Boolean = backing.isEmpty()
        override fun toString(): String = backing.entries.toString()

        override fun clear() {
            backing.clear()
            // Both maps are cleared together so no expiry is left for a key that no longer exists.
            expiry.clear()
            markDirty()
        }

        // each time we put new entry, we update its timestamp
        override fun put(key: String, value: T): T? {
            val r = backing.put(key, value)
            // Every put restarts the key's lifetime from now, even when the key already existed.
            if (time != null) expiry[key] = currentMillis() + time.toMillis()
            markDirty()
            return r
        }

        override fun putAll(from: Map<out String, T>) {
            backing.putAll(from)
            val now = currentMillis()
            if (time != null) {
                from.keys.forEach {
                    // All keys of one putAll share a single expiry, computed from the same now.
                    expiry[it] = time.toMillis() + now
                }
            }
            markDirty()
        }

        override fun remove(key: String): T? {
            val r = backing.remove(key)
            // Dropping the expiry with the entry means a key added again later starts a fresh
            // lifetime.
            expiry.remove(key)
            markDirty()
            return r
        }

        /**
         * Called by [createPersistedMap]; checks the expiry times and, if any entry
         * has expired, marks the map as dirty so the expired entries are pruned
         * on the next write. Maps without a [time] never expire.
         */
        fun refreshExpiry(): Boolean {
            if (time == null) return false
            val now = currentMillis()
            val hadExpired = expiry.any {
                now >= (it.value)
            }
            if (hadExpired) {
                // dirty is set without notifying; createPersistedMap does the notifying when this
                // returns true.
                dirty = true
            }

            return hadExpired
        }
    }

    companion object {
        /**
         * Changes that arrive within this delay of each other are written to disk in one apply().
         */
        private val SYNC_DELAY = 500L.millis
    }

}
