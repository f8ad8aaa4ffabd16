package com.evretec;

import android.app.Activity;
import android.app.Application;

import com.evretec.center.broadcastReceiver.DINetworkChangeReceiver;
import com.google.gson.Gson;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import api.DICallbackAPI;
import api.DIClient;
import request.ApplicationLaunchCreation;
import request.MobileTokenSave;
import request.PushReceptionCreation;
import response.BaseResponse;
import response.IdentifyResponse;

/**
 * Process-wide singleton holding the library configuration and state. Every public entry point is
 * static and goes through getOrCreateInstance, so all callers share one set of fields.
 */
public class EvreTec {

  /**
   * The unique application id
   */
  private String applicationId = null;
  /**
   * The Application of the app
   */
  private Application application;

  private Activity activity;

  private HashMap identifyParams = null;

  /**
   * The host for the event and file posting
   */
  private String serverHost = "https://analytics-host.example/";

  /**
   * The path for the event and file posting
   */
  private String apiPath = "webservices/ofc4/";

  /**
   * Guard flag for startSendingFiles: while it is true, no new file-sending pass is started.
   */
  private boolean sendingFiles = false;
  /**
   * Determinate if we want to log all the library actions.
   */
  private boolean logEnabled = false;
  /**
   * Determinate if startWithApplicationId have been called, only one time
   */
  private boolean started = false;

  /**
   * Set when registerForRemoteNotification finds no stored token; the messaging service reads it
   * through isSendTokenToServer to retry the registration once a token arrives.
   */
  private boolean tokenSendPending = false;

  private static EvreTec instance;

  /**
   * Starts at STATE_MOBILE, so a first report of STATE_WIFI counts as a change and triggers a
   * file-sending pass.
   */
  private int networkState = DINetworkChangeReceiver.STATE_MOBILE;

  public static EvreTec getInstance() {
    return getOrCreateInstance();
  }

  public static HashMap getIdentifyParams(EvreTec instance) {
    return instance.identifyParams;
  }

  // Utilisation interne
  public static synchronized void setSendingFiles(boolean status) {
    getOrCreateInstance().sendingFiles = status;
  }

  /**
   * Creates the instance lazily on first access. This method has no synchronization of its own;
   * setSendingFiles is the only synchronized caller.
   */
  private static EvreTec getOrCreateInstance() {
    if (EvreTec.instance == null) {
      EvreTec.instance = new EvreTec();
      EvreTec.instance.activity = null;
    }
    return EvreTec.instance;
  }

  /**
   * isLogEnabled : Indicate if the logger of the lib are in active mode. return true if active, false if not
   *
   * @return boolean
   */
  public static boolean isLogEnabled() {
    return EvreTec.getOrCreateInstance().logEnabled;
  }

  /**
   * Enables or disables the logger of the lib. Must be called before startWithApplicationId.
   *
   * @param enabled true to activate the logger
   */
  public static void setLogEnabled(boolean enabled) {
    if (EvreTec.getOrCreateInstance().started) {
      throw new RuntimeException("The setLogEnabled method must be called before startWithApplicationId");
    }
    EvreTec.getOrCreateInstance().logEnabled = enabled;
  }

  //region public helper

  /**
   * returns the version of the current library
   *
   * @return version of the library
   */
  public static String libraryVersion() {
    return "0.2.1";
  }

  /**
   * startWithApplicationId is the main function of the all library. It activate and send the first application launch event to the server. It should be called
   * early in the application lifecycle and only one time. Please call it in your Application subclass.
   *
   * @param application The Application you gave from the apk
   * @param applicationId The applicationId of the app
   */
  public static void startWithApplicationId(Application application, String applicationId) {
    // VÃ©rification des prÃ©-requis
    if (application == null) {
      throw new RuntimeException("The context of startWithApplicationId must be not null");
    } else if (applicationId == null) {
      throw new RuntimeException("The applicationId of startWithApplicationId must be not null");
    } else if (EvreTec.getOrCreateInstance().started) {
      throw new RuntimeException("The startWithApplicationId is already called");
    } else {
      // Marked as started before the empty-id check, so an empty id still blocks a second call and
      // the later setters, but nothing is initialised or sent.
      EvreTec.getOrCreateInstance().started = true;
      // Test of hollowed strings
      if (applicationId.equals("")) {
        return;
      }
      //Initiate the class
      EvreTec.getOrCreateInstance().application = application;
      EvreTec.getOrCreateInstance().applicationId = applicationId;

      // Envoi du Application Launch
      EvreTec.sendApplicationLaunch();

      // Envoi de tous les fichiers au serveur
      EvreTec.startSendingFiles();
    }
  }

  /**
   * registerForRemoteNotification : to register the device to a notification service and save the registration ID
   */
  public static void registerForRemoteNotification() {
    if (!EvreTec.getOrCreateInstance().started) {
      // VÃ©rification des prÃ©-requis
      throw new RuntimeException("The registerForRemoteNotification method must be called after startWithApplicationId");
    }
    // Si le Token est arrivÃ© et que le notificationToken n'est pas null
    String notificationToken = Preferences.getNotificationToken();
    // The pending flag is cleared first and raised again only when no token is stored yet.
    EvreTec.getOrCreateInstance().tokenSendPending = false;
    if ((notificationToken != null) && !(notificationToken.equals(""))) {
      // This compares the token with the value it was just read from, so the condition is always
      // false and the old token is never overwritten here.
      if (!notificationToken.equals(Preferences.getNotificationToken())) {
        //Store la nouvelle valeur de notificationToken
        Preferences.setOldNotificationToken(Preferences.getNotificationToken());
      }
      Preferences.setNotificationToken(notificationToken);
      sendTokenToServer(notificationToken);
    } else {
      EvreTec.getOrCreateInstance().tokenSendPending = true;
      Logger.error("Firebase token is null or empty, it will be send when we received it");
    }
  }

  /**
   * sendPushReception is to tell if you receive a push from where
   *
   * @param pushId The id of the push received
   */
  public static void sendPushReception(String pushId) {
    //Vérification des prérequit et des elements en entrée
    if ((pushId != null) && !(pushId.equals(""))) {
      //Creation part
      final PushReceptionCreation pushReceptionCreation = new PushReceptionCreation(EvreTec.getOrCreateInstance().applicationId, pushId, new Date());
      // Envoi au server
      DIClient.getInstance().sendPushReception(pushReceptionCreation).enqueue(new DICallbackAPI<BaseResponse>() {

        @Override
        public void onFailure(String errorMessage, Integer stackCode) {
          Logger.error(errorMessage);
          FileSender.savePushReception(getApplication(), pushReceptionCreation);
        }

        @Override
        public void onSuccess(BaseResponse response) {
          Logger.info("sendPushReception successful");
        }
      });
    }
  }

  /**
   * Despite its name, this returns whether a token send is still pending, not whether one has been
   * sent.
   */
  public static boolean isSendTokenToServer() {
    return getOrCreateInstance().tokenSendPending;
  }

  public static void networkStateChange(int state) {
    // Repeated reports of the same state are ignored. Only a transition into STATE_WIFI starts
    // sending the stored files.
    if (EvreTec.getOrCreateInstance().networkState != state) {
      EvreTec.getOrCreateInstance().networkState = state;
      if (EvreTec.getOrCreateInstance().networkState == DINetworkChangeReceiver.STATE_WIFI) {
        startSendingFiles();
      }
    }
  }

  //endregion

  //region private helper

  /**
   * Simple getter of the base Url for the different object to access to the path
   *
   * @return The base url
   */
  public static String getBaseUrl() {
    return EvreTec.getOrCreateInstance().serverHost + EvreTec.getOrCreateInstance().apiPath;
  }

  /**
   * Call this function to set the base Url
   */
  public static void setBaseUrl(String url) {
    // Only the host part can be changed; apiPath is always appended by getBaseUrl.
    if (EvreTec.getOrCreateInstance().started) {
      throw new RuntimeException("The setBaseUrl method must be called before startWithApplicationId");
    }
    EvreTec.getOrCreateInstance().serverHost = url;
  }

  /**
   * To get the context class outside the librairy. Be careful of your context(memory leak) !
   *
   * @return The application class
   */
  public static Application getApplication() {
    if (!EvreTec.getOrCreateInstance().started) {
      // VÃ©rification des prÃ©-requis
      throw new RuntimeException("The getApplication method must be called after startWithApplicationId");
    }
    return EvreTec.getOrCreateInstance().application;
  }

  /**
   * sendTokenToServer is a method invoked after you receive your token. It send the token of your firebase console.
   *
   * @param token The token from firebase console
   */
  private static void sendTokenToServer(String token) {
    // Sécuritée si jamais le service appel pour rien cette fonction
    if ((token != null) && !(token.equals(""))) {
      final MobileTokenSave tokenSave = new MobileTokenSave(getOrCreateInstance().applicationId, Preferences.getUserId(), token, Preferences.getOldNotificationToken(), Locale.getDefault().getLanguage());
      // If there is no saved user id
      if (tokenSave.getUserId().equals("")) {
        //Let it null
        tokenSave.setUserId(null);
      }

      DIClient.getInstance().saveMobileToken(tokenSave).enqueue(new DICallbackAPI<BaseResponse>() {
        @Override
        public void onFailure(String errorMessage, Integer stackCode) {
          Logger.error(errorMessage);
          FileSender.saveMobileTokenSave(getApplication(), tokenSave);
        }

        @Override
        public void onSuccess(BaseResponse response) {
          Logger.info("sendNotificationTokenToServer successful");
        }
      });
    }
  }


  /**
   * sendApplicationLaunch : Send to the server the application launch event
   */
  private static void sendApplicationLaunch() {
    String token = Preferences.getNotificationToken();
    // Without a stored notification token, the launch event is neither sent nor saved for later.
    if ((token != null) && !(token.equals(""))) {
      //Creation part
      final ApplicationLaunchCreation applicationCreation = new ApplicationLaunchCreation(getOrCreateInstance().applicationId, token, new Date());
      // Envoi au server
      DIClient.getInstance().sendApplicationLaunch(applicationCreation).enqueue(new DICallbackAPI<BaseResponse>() {

        @Override
        public void onFailure(String errorMessage, Integer stackCode) {
          Logger.error(errorMessage);
          FileSender.saveApplicationLaunch(getApplication(), applicationCreation);
        }

        @Override
        public void onSuccess(BaseResponse response) {
          Logger.info("sendApplicationLaunch send successful");
        }
      });
    }
  }

  /**
   * startSendingFiles : Methode barrière pour démarrer l'envoi des fichiers que s'il n'a pas déjà une instance de cette methode en cours.
   */
  public static void startSendingFiles() {
    // Only one sending pass runs at a time. The flag is cleared externally through
    // setSendingFiles(false) once the pass ends. This check and the set that follows are not
    // atomic.
    if (getOrCreateInstance().sendingFiles) {
      Logger.error("Retry sendAllFilesToServer : Thread is already alive");
      return;
    } else {
      // No pass is started while the application is not set, for example when the network
      // changes before start or the application id was empty.
      Application application = getOrCreateInstance().application;
      if (application == null) {
        return;
      }
      setSendingFiles(true);
      FileSender.sendAllFilesToServer(application);
    }
  }
  //endregion

  public static void identify(HashMap params) {
    if (!EvreTec.getOrCreateInstance().started) {
      // VÃ©rification des prÃ©-requis
      throw new RuntimeException("The identify method must be called after startWithApplicationId");
    }
    // The caller's map is stored and modified in place: "ApplicationId" is added to it. A null map
    // is replaced with a new empty one.
    EvreTec.getOrCreateInstance().identifyParams = params;

    if (EvreTec.getOrCreateInstance().identifyParams == null) {
      EvreTec.getOrCreateInstance().identifyParams = new HashMap();
    }

    EvreTec.getOrCreateInstance().identifyParams.put("ApplicationId", EvreTec.getOrCreateInstance().applicationId);

    DIClient.getInstance().identify(EvreTec.getOrCreateInstance().identifyParams).enqueue(new DICallbackAPI<IdentifyResponse>() {
      @Override
      public void onFailure(String errorMessage, Integer stackCode) {
        Logger.error(errorMessage);
        final Gson gson = new Gson();
        // On failure the current identifyParams is serialised, which may already be the map from a
        // later identify call.
        FileSender.saveIdentify(getApplication(), gson.toJson(getIdentifyParams(EvreTec.getInstance())));
      }

      @Override
      public void onSuccess(BaseResponse response) {
        if (response instanceof IdentifyResponse) {
          // The returned user id is saved and later used by sendTokenToServer.
          Preferences.setUserId(((IdentifyResponse) response).getUserId());
          Logger.info("Identify successful");
        }
      }
    });
  }
}
