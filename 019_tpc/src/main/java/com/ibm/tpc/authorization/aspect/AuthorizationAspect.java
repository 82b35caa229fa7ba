package com.ibm.tpc.authorization.aspect;

import com.ibm.tpc.authorization.data.AbstractAuthorizationHelper;
import com.ibm.tpc.authorization.data.NotAuthorizedException;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * The AuthorizationAspect class enforces authorization on methods that are
 * decorated with the @Authorize annotation, using the configured
 * authorization helper.
 */
@Aspect
public class AuthorizationAspect {

  /**
   * The authorization helper object decides whether the current user has the
   * function groups required by the called method.
   */
  private static AbstractAuthorizationHelper authorizationHelper = null;

  /**
   * Holds the first failure from init so every later authorization check fails with it as cause;
   * it is never reset, so one failed init blocks authorization for the life of the class.
   */
  private static Exception initException = null;

  /**
   * Initialize the authorization helper object.
   *
   * @param _authorizationHelper The authorization helper object that is used to determine
   * if the current user is authorized to perform the given operation.
   * @throws Exception When the authorization helper fails to initialize.
   */
  public static void init(AbstractAuthorizationHelper _authorizationHelper) throws Exception {

    // Only the first successful init takes effect; later calls with another helper are ignored
    // once one is stored. A null argument fails here with a NullPointerException, which is
    // recorded as the init failure.
    if (authorizationHelper == null) {
      try {
        _authorizationHelper.init();

        // Save instance value so we know we're initialized
        authorizationHelper = _authorizationHelper;
      } catch (Exception e) {
        // Save the initialization exception
        initException = e;

        // Propagate the exception
        throw e;
      }
    }
  }

  /**
   * Capture the execution of a method annotated with @Authorize.
   */
  @Pointcut("(execution(@Authorize * com.ibm.tpc.internal.api.services.impl.*.*(..)) || "
      + "execution(@Authorize * com.syrerio.sanmgmt.middleware.interfaces.IService+.*(..)) || "
      + "execution(@Authorize * com.ibm.tpc.authorization.operation.TestAuthorization+.*(..))) && "
      + "this(targetObject)")
  public void authorizationRequired(Object targetObject) {}

  /**
   * Before method execution is started, do the following: (1) See that the
   * authorization aspect has been initialized and (2) See that the current user
   * is authorized to perform the given operation.
   *
   * @param jp The JoinPoint reference that allows you to retrieve details of the
   * intercepted method.
   * @throws Exception When the current user is not authorized.
   */
  @Before("authorizationRequired(targetObject)")
  public void authorize(JoinPoint jp, Object targetObject) throws Exception {
    // Runs before the method lookup so an uninitialized or failed setup denies every call rather
    // than letting it through.
    this.checkInitialization();

    // See if a method that we intend to watch has been called
    Method method = ((MethodSignature) jp.getSignature()).getMethod();

    // A missing method is treated as a denial rather than skipped, so the advice fails closed.
    if (method != null) {
      // The pointcut already requires @Authorize on the execution; this check is on the reflected
      // method from the signature, and if it lacks the annotation the call proceeds without a
      // check.
      if (method.isAnnotationPresent(Authorize.class)) {
        Authorize authorize = method.getAnnotation(Authorize.class);

        // Defensive: isAnnotationPresent returned true, so a null here would mean an inconsistent
        // reflection result; deny instead of proceeding.
        if (authorize == null) {
          throw new NotAuthorizedException("Failed to get required function groups.");
        } else {
          // The helper decides and is expected to throw to deny; returning normally lets the
          // method run. An unset functionGroups uses the annotation default of NONE.
          authorizationHelper.authorize(method, targetObject,
              Arrays.asList(authorize.functionGroups()), authorize.operator());
        }
      }
    } else {
      throw new NotAuthorizedException("Unknown method");
    }
  }

  /**
   * See if the authorization has been properly initialized.
   *
   * @throws NotAuthorizedException When the authorization has not been
   * initialized.
   */
  private void checkInitialization() throws NotAuthorizedException {
    // Checked first so the original init failure is kept as the cause of the denial.
    if (initException != null) {
      throw new NotAuthorizedException("Authorization not initialized.", initException);
    }

    if (authorizationHelper == null) {
      throw new NotAuthorizedException("Authorization not initialized.");
    }
  }

  /**
   * Singleton access used by the woven code; fails with the static-init cause if the instance
   * could not be created.
   */
  public static com.ibm.tpc.authorization.aspect.AuthorizationAspect aspectOf() {
    if (perSingletonInstance == null) {
      throw new NoAspectBoundException(
          "com.ibm.tpc.authorization.aspect.AuthorizationAspect", initFailureCause);
    }
    return perSingletonInstance;
  }

  public static boolean hasAspect() {
    if (perSingletonInstance != null) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Called from the static block; any throwable is kept in initFailureCause instead of failing
   * class loading.
   */
  private static void postClinit() {
    perSingletonInstance = new com.ibm.tpc.authorization.aspect.AuthorizationAspect();
  }

  private static Throwable initFailureCause;
  public static com.ibm.tpc.authorization.aspect.AuthorizationAspect perSingletonInstance;

  static {
    try {
      postClinit();
    } catch (Throwable initCause) {
      initFailureCause = initCause;
    }
  }
}
