package de.fenmenia.logging.model;

import java.util.Arrays;
import java.util.Date;
import java.util.Map;

/**
 * The Class ServiceLog specifies the things logged for a service call.
 */
public class ServiceLog {

	/** The request id. */
	private String requestId;
	
	/** The application the service belongs to. */
	private String application;
	
	/** The name of the service class. */
	private String serviceClassName;
	
	/** The name of the service method. */
	private String serviceMethodName;

	/** The client. */
	private String clientName;
	
	/** The login name of the user. */
	private String userName;
	
	/** The method parameters. */
	private Map<String, Object> methodParameters;
	
	/** The result of the request for services which return number or string. */
	private Object result;
	
	/** The requested time. */
	private Date requested;

	/** The request duration in milliseconds. */
	private Long requestMillis;

	/** The caught exception. */
	private ExceptionLog exception;

	/** The name of the service type. */
	private String serviceType;
	
	/**
	 * Gets the application the service belongs to.
	 *
	 * @return the application
	 */
	public String getApplication() {
		return application;
	}

	/**
	 * Sets the application.
	 *
	 * @param application the new application
	 */
	public void setApplication(final String application) {
		this.application = application;
	}

	/**
	 * Gets the name of the service method.
	 *
	 * @return the serviceMethodName
	 */
	public String getServiceMethodName() {
		return serviceMethodName;
	}

	/**
	 * Sets the name of the service method.
	 *
	 * @param serviceName the new name of the service method
	 */
	public void setServiceMethodName(String serviceName) {
		this.serviceMethodName = serviceName;
	}

	/**
	 * Gets the client of the service call.
	 *
	 * @return the client
	 */
	public String getClientName() {
		return clientName;
	}

	/**
	 * Sets the client name.
	 *
	 * @param clientName the new client name
	 */
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	
	/**
	 * Gets the method parameters.
	 *
	 * @return the methodParameters
	 */
	public Map<String, Object> getMethodParameters() {
		return methodParameters;
	}

	/**
	 * Sets the method parameters.
	 *
	 * @param methodParameters the methodParameters to set
	 */
	public void setMethodParameters(Map<String, Object> methodParameters) {
		this.methodParameters = methodParameters;
	}

	/**
	 * Gets the requested time.
	 *
	 * @return the requested time
	 */
	public Date getRequested() {
		return requested;
	}

	/**
	 * Sets the requested time.
	 *
	 * @param requested the new requested time
	 */
	public void setRequested(Date requested) {
		this.requested = requested;
	}

	/**
	 * Gets the request milliseconds.
	 *
	 * @return the requestMillis
	 */
	public Long getRequestMillis() {
		return requestMillis;
	}

	/**
	 * Sets the request milliseconds.
	 *
	 * @param requestMillis the requestMillis to set
	 */
	public void setRequestMillis(Long requestMillis) {
		this.requestMillis = requestMillis;
	}

	/**
	 * Gets the exception.
	 *
	 * @return the exception
	 */
	public ExceptionLog getException() {
		return exception;
	}

	/**
	 * Sets the exception.
	 *
	 * @param exception the new exception
	 */
	public void setException(ExceptionLog exception) {
		this.exception = exception;
	}
	
	/**
	 * Gets the name of the service class.
	 *
	 * @return the service class name
	 */
	public String getServiceClassName() {
		return serviceClassName;
	}

	/**
	 * Sets the service class name.
	 *
	 * @param serviceClassName the new service class name
	 */
	public void setServiceClassName(String serviceClassName) {
		this.serviceClassName = serviceClassName;
	}

	/**
	 * Gets the service type.
	 *
	 * @return the service type
	 */
	public String getServiceType() {
		return serviceType;
	}

	/**
	 * Sets the service type.
	 *
	 * @param serviceType the new service type
	 */
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	/**
	 * Gets the request id.
	 *
	 * @return the request id
	 */
	public String getRequestId() {
		return requestId;
	}

	/**
	 * Sets the request id.
	 *
	 * @param requestId the new request id
	 */
	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}
	
	/**
	 * Gets the login name of the user
	 *
	 * @return the login name of the user
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * Sets the login name of the user 
	 *
	 * @param userName the new login name of the user
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Gets the result of the service request
	 *
	 * @return the result of the service request
	 */
	public Object getResult() {
		return result;
	}

	/**
	 * Sets the  result of the service request
	 *
	 * @param result the result of the service request
	 */
	public void setResult(Object result) {
		this.result = result;
	}

	@Override
	public String toString() {
		// Leaves out userName and result, unlike toBeatifulConsoleLog.
		return "ServiceLog [requestId=" + requestId + ", application="
				+ application + ", serviceClassName=" + serviceClassName
				+ ", serviceMethodName=" + serviceMethodName + ", clientName=" + clientName
				+ ", methodParameters=" + methodParameters + ", requested="
				+ requested + ", requestMillis=" + requestMillis + ", exception="
				+ exception + ", serviceType=" + serviceType + "]";
	}

	/**
	 * Builds a multi-line, tab-indented text. Null fields print as "null", e.g. "application:
	 * null".
	 */
	public String toBeatifulConsoleLog() {

		final StringBuffer strBuffer = new StringBuffer()
				.append("application: ").append(application).append(" ")
				.append(serviceClassName).append(".")
				.append(serviceMethodName).append(" (").append(serviceType).append(")");
		
		// The parameter line is omitted when the map is null or empty.
		if ( methodParameters != null && methodParameters.size() > 0) {
			strBuffer.append("\n\t").append("parameter: ");
			int i = 0;
			for (Map.Entry<String, Object> parameterEntry : methodParameters.entrySet()) {
				// Puts a separator before every entry except the first, giving "a=1, b=2".
				if ( i++>0) strBuffer.append(", ");
				strBuffer.append(parameterEntry.getKey()).append("=");

				// Masks the value when the key contains "passwor" in any case. For example,
				// newPassword=secret prints as newPassword=XXXX, and a "passwort" key is masked
				// too.
				if ( parameterEntry.getKey().toLowerCase().contains("passwor") ) {
					strBuffer.append("XXXX");					
				} else {
					strBuffer.append(parameterEntry.getValue());
				}
			}				
		}
		if ( result != null ) {
			// Only Number and String results are printed; results of any other type, such as
			// collections, are left out.
			if ( Number.class.isAssignableFrom(result.getClass()) || result.getClass().equals(String.class) ) {
				strBuffer.append("\n\t").append("result: ").append(result); 
			}
		}
		
		// This line is always written, even when all its fields are null.
		strBuffer.append("\n\t").append("client: ").append(clientName).append(" user: ").append(userName)
			.append(" requestId: ").append(requestId)
			.append(" requested: ").append(requested).append(" requestMillis: ").append(requestMillis);
		
		if ( exception != null ) {
			// The cause prints through ExceptionLog.toString, so the whole nested chain appears
			// inline; a missing message prints as "null".
			strBuffer.append("\n\t")
				.append(exception.getExceptionClass().getSimpleName()).append(":").append(exception.getMessage())
				.append(" | cause: ").append(exception.getCause());
			
			// The frame list is left out when filtering kept no frames.
			if ( exception.getStackTrace() != null && exception.getStackTrace().length > 0) {
				strBuffer.append("\n\t").append(Arrays.toString(exception.getStackTrace()));
			}
		}
		return strBuffer.toString();
	}

}
