/*
 * Captures the device's Firebase instance id, push token, contact guid, language and account id,
 * and decides when they must be pushed to the analytics contact. hasChanged compares them against
 * the copy that save stored as JSON in preferences. isOverTimeThreshold checks the due time that
 * save also writes. send builds a contact through toCalsaToContact, which also writes its fields
 * to Prefs, then merges it into the shared AnalyticsManager contact and schedules an update only
 * when something differs.
 */
package com.allara.foodbasics.service.calsato.dto

import app.analytics.AnalyticsManager
import app.analytics.Contact
import app.analytics.Prefs
import com.allara.foodbasics.model.UserProfile
import drabezo.AppPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import logging.AnalyticsLogger
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * The empty primary constructor lets Gson build instances when hasChanged reads the stored JSON
 * back.
 */
class CalsaToIdentity() {

    var firebaseInstanceId: String? = null
    var firebaseToken: String? = null
    var guid: String? = null
    var language: String? = null
    var registeredAccountId: Long? = null

    constructor(instanceId: String, token: String, guid: String, languageCode: String, profile: UserProfile?) : this() {
        firebaseInstanceId = instanceId
        firebaseToken = token
        this.guid = guid
        language = languageCode
        // A null profile leaves the account id null.
        registeredAccountId = profile?.registeredAccountId
    }

    private fun toCalsaToContact(): Contact {
        val contact = Contact()
        val params: HashMap<String, Any> = HashMap()
        firebaseInstanceId?.let {
            params["f_FirebaseID"] = it
        }
        language?.let {
            params["f_Language"] = it
        }
        // The account id key is always present, and a missing id is stored as an empty string, so
        // the map keeps the same keys whether or not the user has an account.
        params["f_RegisteredAccountID"] = registeredAccountId ?: ""
        contact.addAll(params)
        Prefs.setPref("diContact", Gson().toJson(params))
        firebaseToken?.let {
            contact.pushToken = it
            Prefs.setPref("vCKwYHeI4MFTaRk", it)
        }
        guid?.let {
            contact.contactGuid = it
            Prefs.setPref("contactGUID", it)
        }
        return contact
    }

    fun hasChanged(prefs: AppPreferences): Boolean {
        val json = prefs.preferences.getString("di_identity", null)
        var oldIdentity: CalsaToIdentity? = null
        // Stored data that cannot be parsed counts as no previous identity
        if (json != null) {
            try {
                val gson = GsonBuilder().create()
                oldIdentity = gson.fromJson(json, CalsaToIdentity::class.java)
            } catch (e: Throwable) {
            }
        }

        // True when nothing usable was stored, or when any of the five fields differs as judged by
        // isEqual.
        return oldIdentity == null || !oldIdentity.isEqual(this)
    }

    fun isEqual(to: CalsaToIdentity): Boolean {
        // Uses plain == on nullable fields, so two nulls count as equal, while a null token
        // against "abc" makes the identities differ.
        return this.firebaseInstanceId == to.firebaseInstanceId
                && this.firebaseToken == to.firebaseToken
                && this.language == to.language
                && this.guid == to.guid
                && this.registeredAccountId == to.registeredAccountId
    }

    fun isOverTimeThreshold(prefs: AppPreferences): Boolean {
        // A missing due time reads as 0, the epoch, so the check passes when save has never run.
        val lastIdentity = LocalDateTime.ofInstant(Instant.ofEpochMilli(prefs.preferences.getLong("di_last_update", 0)), ZoneOffset.UTC)
        val currentTime = LocalDateTime.now()
        return currentTime.compareTo(lastIdentity) >= 0
    }

    fun save(prefs: AppPreferences) {
        val gson = GsonBuilder().create()
        // The identity is written before the due time, and each uses its own blocking commit.
        prefs.preferences.edit().putString("di_identity", gson.toJson(this)).commit()
        // Next update is due after a random delay between one second and twelve hours
        val roundedTime = LocalDateTime.now().plusSeconds(Random.nextLong(TimeUnit.SECONDS.toSeconds(1L), TimeUnit.HOURS.toSeconds(12)))
        // Stored as epoch milliseconds, the form isOverTimeThreshold reads back.
        prefs.preferences.edit().putLong("di_last_update", roundedTime.toInstant(ZoneOffset.UTC).toEpochMilli()).commit()
    }

    fun send() {
        val contact = toCalsaToContact()
        var isChanged = true

        // If the guid differs, ignoring case, the contact counts as changed without its data being
        // compared.
        if (contact.contactGuid.equals(AnalyticsManager.getInstance().contact.contactGuid, ignoreCase = true)) {
            val  currentContactData = AnalyticsManager.getInstance().contact.data
            val  newContactData = contact.data
            isChanged = false
            // Only keys of the new data are checked. New {f_Language=fr} against current
            // {f_Language=en, f_FirebaseID=x} counts as changed, while keys present only in the
            // current data never cause a change.
            for ((key, value) in newContactData.entries) {
                if (!(currentContactData.containsKey(key) && currentContactData[key]!!.equals(value))) {
                    isChanged = true
                    break
                }
            }
        }

        if (isChanged) {
            // Contact data has been changed
            AnalyticsLogger.info("The contact data has been changed")
            AnalyticsManager.getInstance().contact.contactGuid = contact.contactGuid
            Prefs.setPref("contactGUID", AnalyticsManager.getInstance().contact.contactGuid)
            // addAll merges the new entries into the shared contact, whose merged data ends up
            // stored under diContact.
            AnalyticsManager.getInstance().contact.addAll(contact.data)
            Prefs.setPref("diContact", Gson().toJson(contact.data))
            Prefs.setPref("diContact", Gson().toJson(AnalyticsManager.getInstance().contact.data))
            Prefs.setPref("contactGUID", AnalyticsManager.getInstance().contact.contactGuid)
            // An update is scheduled only on this branch.
            AnalyticsManager.scheduleContactUpdate()
        } else {
            AnalyticsLogger.debug("The contact data has not been changed")
        }
    }
}
