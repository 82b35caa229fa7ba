/*
 * libTSRMsrv2: the natives of the Data server's agent tier (loaded by AgentSvp): Ping, the ping
 * job's ICMP echo. open makes an ICMP socket (raw, or the kernel's ping socket where this user may
 * have one) with the receive timeout in seconds; ping sends one echo request to a host and waits
 * for its reply: 0 answered (the transit time in milliseconds is set in the job's transitTime),
 * 1 answered with damaged data, 2 no answer or unreachable; a host that does not resolve throws
 * STS0036E.
 */
#define _GNU_SOURCE
#include "NativeSvcs.h"
#include <errno.h>
#include <netdb.h>
#include <netinet/in.h>
#include <netinet/ip.h>
#include <netinet/ip_icmp.h>
#include <poll.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/time.h>
#include <unistd.h>

#define DATA_LEN 56

struct pinger {
	int fd;
	int raw;		/* raw replies start with the IP header */
	int timeout;
	unsigned short id, seq;
};

static unsigned short checksum(const void *data, int len)
{
	const unsigned short *p = data;
	unsigned long sum = 0;
	for (; len > 1; len -= 2)
		sum += *p++;
	if (len == 1)
		sum += *(const unsigned char *) p;
	sum = (sum >> 16) + (sum & 0xffff);
	sum += sum >> 16;
	return (unsigned short) ~sum;
}

static long nowMillis(void)
{
	struct timeval tv;
	gettimeofday(&tv, NULL);
	return tv.tv_sec * 1000L + tv.tv_usec / 1000;
}

JNIEXPORT jlong JNICALL Java_com_syrerio_itsrm_TStorm_server_svp_Ping_open(JNIEnv *env, jclass cls, jint timeout)
{
	struct pinger *p = calloc(1, sizeof *p);
	p->raw = 1;
	p->fd = socket(AF_INET, SOCK_RAW | SOCK_CLOEXEC, IPPROTO_ICMP);
	if (p->fd < 0 && (errno == EPERM || errno == EACCES)) {
		p->raw = 0;
		p->fd = socket(AF_INET, SOCK_DGRAM | SOCK_CLOEXEC, IPPROTO_ICMP);
	}
	if (p->fd < 0) {
		nsvc_throw(env, "GEN6008E", errno, NULL, NULL);
		free(p);
		return 0;
	}
	p->timeout = timeout > 0 ? timeout : 10;
	p->id = (unsigned short) getpid();
	return (jlong) (intptr_t) p;
}

JNIEXPORT void JNICALL Java_com_syrerio_itsrm_TStorm_server_svp_Ping_close(JNIEnv *env, jclass cls, jlong handle)
{
	struct pinger *p = (struct pinger *) (intptr_t) handle;
	if (p != NULL) {
		close(p->fd);
		free(p);
	}
}

JNIEXPORT jint JNICALL Java_com_syrerio_itsrm_TStorm_server_svp_Ping_ping(JNIEnv *env, jobject self, jlong handle,
		jstring host)
{
	struct pinger *p = (struct pinger *) (intptr_t) handle;
	struct addrinfo hints, *addr;
	unsigned char packet[sizeof(struct icmphdr) + DATA_LEN], reply[1500];
	struct icmphdr *icmp = (struct icmphdr *) packet;
	const char *h = (*env)->GetStringUTFChars(env, host, NULL);
	long sent, deadline;
	int status = 2, i, rc;
	memset(&hints, 0, sizeof hints);
	hints.ai_family = AF_INET;
	rc = getaddrinfo(h, NULL, &hints, &addr);
	if (rc != 0) {
		nsvc_throw(env, "STS0036E", 0, h, gai_strerror(rc));
		(*env)->ReleaseStringUTFChars(env, host, h);
		return 2;
	}
	memset(packet, 0, sizeof packet);
	icmp->type = ICMP_ECHO;
	icmp->un.echo.id = htons(p->id);
	icmp->un.echo.sequence = htons(++p->seq);
	for (i = 0; i < DATA_LEN; i++)
		packet[sizeof *icmp + i] = (unsigned char) i;
	icmp->checksum = checksum(packet, sizeof packet);
	sent = nowMillis();
	deadline = sent + p->timeout * 1000L;
	if (sendto(p->fd, packet, sizeof packet, 0, addr->ai_addr, addr->ai_addrlen) < 0) {
		nsvc_throw(env, "GEN6008E", errno, h, NULL);
		deadline = sent;
	}
	while (nowMillis() < deadline) {
		struct pollfd pfd = { p->fd, POLLIN, 0 };
		struct sockaddr_in from;
		socklen_t fromLen = sizeof from;
		struct icmphdr *answer;
		int n, skip;
		if (poll(&pfd, 1, (int) (deadline - nowMillis())) <= 0)
			break;
		n = recvfrom(p->fd, reply, sizeof reply, 0, (struct sockaddr *) &from, &fromLen);
		skip = p->raw && n > 0 ? (reply[0] & 0x0f) * 4 : 0;
		if (n - skip < (int) sizeof *answer
				|| from.sin_addr.s_addr != ((struct sockaddr_in *) addr->ai_addr)->sin_addr.s_addr)
			continue;
		answer = (struct icmphdr *) (reply + skip);
		if (answer->type == ICMP_DEST_UNREACH)
			break;
		/* the kernel's ping socket sets its own id */
		if (answer->type != ICMP_ECHOREPLY || (p->raw && answer->un.echo.id != htons(p->id))
				|| answer->un.echo.sequence != htons(p->seq))
			continue;
		status = n - skip == (int) sizeof packet && checksum(answer, n - skip) == 0
				&& memcmp(reply + skip + sizeof *icmp, packet + sizeof *icmp, DATA_LEN) == 0 ? 0 : 1;
		(*env)->SetIntField(env, self, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "transitTime", "I"),
				(jint) (nowMillis() - sent));
		break;
	}
	freeaddrinfo(addr);
	(*env)->ReleaseStringUTFChars(env, host, h);
	return status;
}
